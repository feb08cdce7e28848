/*
 * Wraps an inflated filter2 tree and exposes only its FrameLayout root; inflation passes straight
 * into bind, which checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the filter2 layout: a FrameLayout root.
 */
public final class FilterBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FilterBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.filter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding2 bind(@NonNull View rootView) {
    // Null is rejected explicitly, even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException for any other root type.
    return new FilterBinding2((FrameLayout) rootView);
  }
}
