/*
 * Wraps a layout whose root is itself a ComposeView, so the binding holds just that root and no
 * child lookups are needed. Both inflate overloads end in bind, which rejects null and casts the
 * view to ComposeView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_redesign_filters layout: a ComposeView root.
 */
public final class ActivityRedesignFiltersBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ActivityRedesignFiltersBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedesignFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedesignFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_redesign_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedesignFiltersBinding bind(@NonNull View rootView) {
    // With no child ids to check, this explicit null test is the only guard against an absent
    // root; the cast below throws ClassCastException when the view is not a ComposeView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityRedesignFiltersBinding((ComposeView) rootView);
  }
}
