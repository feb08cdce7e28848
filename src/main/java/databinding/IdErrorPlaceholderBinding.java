/*
 * Wraps the R.layout.id_error_placeholder tree, whose FrameLayout root is the only view it
 * exposes, so bind just checks and casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the id_error_placeholder layout: a FrameLayout root.
 */
public final class IdErrorPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IdErrorPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the placeholder itself; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.id_error_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdErrorPlaceholderBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this explicit null test, whose message is
    // just "rootView", and the FrameLayout cast below, which throws ClassCastException for another
    // root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IdErrorPlaceholderBinding((FrameLayout) rootView);
  }
}
