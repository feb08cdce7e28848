/*
 * Gives typed access to the LinearLayout root of R.layout.skeleton_list_2 and ten
 * ShimmerFrameLayout children, skeleton1 through skeleton10. The inflate overloads inflate the
 * layout, attach it to parent only on request and hand the root to bind, which also works on a
 * view inflated elsewhere. bind looks up all ten ids and returns a binding only when each is
 * found. The first missing id stops the search and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the skeleton_list_2 layout: a LinearLayout root and the views skeleton1, skeleton10, skeleton2, skeleton3, skeleton4, skeleton5, skeleton6, skeleton7, skeleton8, skeleton9.
 */
public final class SkeletonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the string order skeleton1, skeleton10, skeleton2 to skeleton9, not numeric
   * order. bind searches in that same order.
   */
  @NonNull
  public final ShimmerFrameLayout skeleton1;

  @NonNull
  public final ShimmerFrameLayout skeleton10;

  @NonNull
  public final ShimmerFrameLayout skeleton2;

  @NonNull
  public final ShimmerFrameLayout skeleton3;

  @NonNull
  public final ShimmerFrameLayout skeleton4;

  @NonNull
  public final ShimmerFrameLayout skeleton5;

  @NonNull
  public final ShimmerFrameLayout skeleton6;

  @NonNull
  public final ShimmerFrameLayout skeleton7;

  @NonNull
  public final ShimmerFrameLayout skeleton8;

  @NonNull
  public final ShimmerFrameLayout skeleton9;

  /**
   * The ten parameters share one type, so swapping two in a call compiles but binds the wrong
   * views. bind passes them in field order.
   */
  private SkeletonListBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout skeleton1, @NonNull ShimmerFrameLayout skeleton10, @NonNull ShimmerFrameLayout skeleton2, @NonNull ShimmerFrameLayout skeleton3, @NonNull ShimmerFrameLayout skeleton4, @NonNull ShimmerFrameLayout skeleton5, @NonNull ShimmerFrameLayout skeleton6, @NonNull ShimmerFrameLayout skeleton7, @NonNull ShimmerFrameLayout skeleton8, @NonNull ShimmerFrameLayout skeleton9) {
    this.rootView = rootView;
    this.skeleton1 = skeleton1;
    this.skeleton10 = skeleton10;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
    this.skeleton6 = skeleton6;
    this.skeleton7 = skeleton7;
    this.skeleton8 = skeleton8;
    this.skeleton9 = skeleton9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params only. addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves id at the failing view and skips the rest. Because skeleton10 is
    // searched second, a layout missing both skeleton3 and skeleton10 reports R.id.skeleton10.
    missingId: {
      id = R.id.skeleton1;
      // A view with this id that is not a ShimmerFrameLayout raises ClassCastException at this
      // assignment instead of taking the missing-id path.
      ShimmerFrameLayout skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton10;
      ShimmerFrameLayout skeleton10 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10 == null) {
        break missingId;
      }

      id = R.id.skeleton2;
      ShimmerFrameLayout skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton3;
      ShimmerFrameLayout skeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton3 == null) {
        break missingId;
      }

      id = R.id.skeleton4;
      ShimmerFrameLayout skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.skeleton5;
      ShimmerFrameLayout skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      id = R.id.skeleton6;
      ShimmerFrameLayout skeleton6 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton6 == null) {
        break missingId;
      }

      id = R.id.skeleton7;
      ShimmerFrameLayout skeleton7 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton7 == null) {
        break missingId;
      }

      id = R.id.skeleton8;
      ShimmerFrameLayout skeleton8 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton8 == null) {
        break missingId;
      }

      id = R.id.skeleton9;
      ShimmerFrameLayout skeleton9 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton9 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root itself must be a LinearLayout for the
      // cast.
      return new SkeletonListBinding((LinearLayout) rootView, skeleton1, skeleton10, skeleton2, skeleton3, skeleton4, skeleton5, skeleton6, skeleton7, skeleton8, skeleton9);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
