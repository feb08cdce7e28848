/*
 * Builds a holder for a layout whose root is a FrameLayout containing one required Button, either
 * by inflating it fresh or from a view that already exists. The root appears twice, once through
 * getRoot and once as the frame field. A missing button ends in a NullPointerException that names
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button badgeButton;

  @NonNull
  public final FrameLayout frame;

  private FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull Button badgeButton,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.badgeButton = badgeButton;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params and the inflated
    // root is returned. When attachToParent is true, the root is added afterwards, and that step
    // needs a non-null parent.
    View root = inflater.inflate(2131558918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root itself, so the lookup searches only the freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static FrameButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362259;
      Button badgeButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeButton == null) {
        break missingId;
      }

      FrameLayout frame = (FrameLayout) rootView;

      return new FrameButtonBinding((FrameLayout) rootView, badgeButton, frame);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
