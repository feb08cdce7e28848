/*
 * Binds a title TextView under a FrameLayout root that also serves as contentFrame. bind takes the
 * root by cast, looks up the single child, and throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  private TextFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558868, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as contentFrame by cast before id is ever set. Java accepts the use of
      // id after the block because the only break follows an assignment to it.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = 2131364667;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // root and contentFrame end up as the same FrameLayout.
      return new TextFrameBinding((FrameLayout) rootView, contentFrame, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
