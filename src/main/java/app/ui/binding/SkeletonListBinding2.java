/*
 * Binds a placeholder list item whose LinearLayout root holds a ConstraintLayout and two
 * SkeletonLayout blocks. inflate builds it from a fixed layout resource under a required parent
 * and passes the root to bind. bind finds the three children in a fixed order and throws, naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layout is a separate child found under the id contentLayout, not an alias of the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SkeletonLayout bodySkeleton;

  @NonNull
  public final SkeletonLayout titleSkeleton;

  private SkeletonListBinding2(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final SkeletonLayout bodySkeleton,
      @NonNull final SkeletonLayout titleSkeleton) {
    this.rootView = rootView;
    this.layout = layout;
    this.bodySkeleton = bodySkeleton;
    this.titleSkeleton = titleSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the new root is returned.
    // Attaching, when requested, is a separate addView call.
    View root = inflater.inflate(2131558900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.body_skeleton;
      SkeletonLayout bodySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (bodySkeleton == null) {
        break missingId;
      }
      id = R.id.title_skeleton;
      SkeletonLayout titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all three children are found.
      return new SkeletonListBinding2((LinearLayout) rootView, layout, bodySkeleton,
          titleSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
