/*
 * Wraps a layout whose root is a ConstraintLayout holding a separator view and a content frame.
 * Only bind is offered, so the caller must pass an already inflated root. bind looks up separator
 * first and content second, and throws naming whichever is absent before any instance is built.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class LinearLayoutDividerFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View separator;

  private LinearLayoutDividerFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull View separator) {
    this.rootView = rootView;
    this.content = content;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutDividerFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The constructor takes content before separator, the reverse of the lookup order, so the
      // two locals must stay in these positions when this call is edited.
      return new LinearLayoutDividerFrameBinding((ConstraintLayout) rootView, content, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
