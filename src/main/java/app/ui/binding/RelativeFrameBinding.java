/*
 * Binds a FrameLayout root holding a TextView (text_label), a RelativeLayout (relative_container)
 * and a second FrameLayout (overlay_frame). bind finds the three children in that order. The first
 * one missing is named in a NullPointerException, and the holder is built only when all are
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RelativeFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout innerFrame;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final FrameLayout overlayFrame;

  private RelativeFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout innerFrame,
      @NonNull TextView text, @NonNull RelativeLayout relativeContainer,
      @NonNull FrameLayout overlayFrame) {
    this.root = root;
    this.innerFrame = innerFrame;
    this.text = text;
    this.relativeContainer = relativeContainer;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeFrameBinding bind(@NonNull View rootView) {
    // The innerFrame cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before missing children are checked.
    int id;
    missingId: {
      // The root view itself is also exposed as innerFrame.
      FrameLayout innerFrame = (FrameLayout) rootView;

      id = R.id.text_label;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text_label);
      if (text == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, R.id.relative_container);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, R.id.overlay_frame);
      if (overlayFrame == null) {
        break missingId;
      }

      return new RelativeFrameBinding((FrameLayout) rootView, innerFrame, text, relativeContainer,
          overlayFrame);
    }
    // Reached only through break missingId. getResourceName turns the stored numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
