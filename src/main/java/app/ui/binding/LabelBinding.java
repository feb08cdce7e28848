/*
 * Binds a FrameLayout root to its single text label. bind throws NullPointerException naming
 * R.id.label if that child is missing, and ClassCastException if the root is not a FrameLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatTextView label;

  private LabelBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LabelBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // A view under this ID that is not an AppCompatTextView fails the assignment with
      // ClassCastException.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LabelBinding((FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
