/*
 * Wraps a FrameLayout root whose only required child is an included section, which is bound in
 * turn through ProgressBarBinding. Only bind is offered, so the caller must supply a view that was
 * already inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBarBinding includedBar;

  private FrameBarBinding(@NonNull FrameLayout root, @NonNull ProgressBarBinding includedBar) {
    this.root = root;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131365184;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The found view is handed to ProgressBarBinding.bind, and the holder keeps the binding it
      // returns rather than the view itself.
      ProgressBarBinding binding_includedBar = ProgressBarBinding.bind(includedBar);

      return new FrameBarBinding((FrameLayout) rootView, binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
