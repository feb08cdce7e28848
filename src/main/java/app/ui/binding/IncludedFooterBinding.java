/*
 * Binds the LinearLayout root of included_footer together with two child bindings, one for each
 * included section. bind finds the firstSkeleton view and wraps it with FirstSkeletonBinding.bind,
 * then does the same for secondSkeleton. The binding is built only when both views are found; a
 * missing id ends in a NullPointerException that names it. The inflate overloads inflate the
 * layout and route the root through bind.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the included_footer layout: a LinearLayout root and the views firstSkeleton, secondSkeleton.
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FirstSkeletonBinding firstSkeleton;

  @NonNull
  public final SecondSkeletonBinding secondSkeleton;

  private IncludedFooterBinding(@NonNull LinearLayout rootView, @NonNull FirstSkeletonBinding firstSkeleton, @NonNull SecondSkeletonBinding secondSkeleton) {
    this.rootView = rootView;
    this.firstSkeleton = firstSkeleton;
    this.secondSkeleton = secondSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.included_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstSkeleton;
      View firstSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeletonView == null) {
        break missingId;
      }
      // The first child binding is built before the second id is looked up, so this step runs even
      // when secondSkeleton turns out to be missing.
      FirstSkeletonBinding firstSkeleton = FirstSkeletonBinding.bind(firstSkeletonView);

      id = R.id.secondSkeleton;
      View secondSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonView == null) {
        break missingId;
      }
      SecondSkeletonBinding secondSkeleton = SecondSkeletonBinding.bind(secondSkeletonView);

      return new IncludedFooterBinding((LinearLayout) rootView, firstSkeleton, secondSkeleton);
    }
    // getResourceName turns the last id tried into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
