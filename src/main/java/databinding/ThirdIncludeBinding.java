/*
 * Binds a layout whose only exposed view is its FrameLayout root, with no child lookups.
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
 * Binding for the third_include layout: a FrameLayout root.
 */
public final class ThirdIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ThirdIncludeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the inflater is told not to attach, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.third_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdIncludeBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation. Without it, a null root
    // would cast to null without error and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ThirdIncludeBinding((FrameLayout) rootView);
  }
}
