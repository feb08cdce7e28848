/*
 * Binds a ConstraintLayout root that holds a Guideline and two included child layouts, and wraps
 * each included layout in its own SkeletonCardBinding. bind looks up the guideline, then the start
 * item, then the end item. It stops at the first missing id and reports that id's resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class GuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SkeletonCardBinding startItem;

  @NonNull
  public final SkeletonCardBinding endItem;

  private GuidelineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull SkeletonCardBinding startItem, @NonNull SkeletonCardBinding endItem) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.startItem = startItem;
    this.endItem = endItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.startItem;
      // The include is fetched as a plain View because it is handed to SkeletonCardBinding.bind
      // rather than stored directly.
      View startItem = ViewBindings.findChildViewById(rootView, id);
      if (startItem == null) {
        break missingId;
      }
      // This nested bind runs before endItem is looked up, so it is applied to the start item even
      // when the end item is absent.
      SkeletonCardBinding binding_startItem = SkeletonCardBinding.bind(startItem);

      id = R.id.endItem;
      View endItem = ViewBindings.findChildViewById(rootView, id);
      if (endItem == null) {
        break missingId;
      }
      SkeletonCardBinding binding_endItem = SkeletonCardBinding.bind(endItem);

      // The root is cast only after both nested bindings exist.
      return new GuidelineBinding((ConstraintLayout) rootView, guideline, binding_startItem,
          binding_endItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
