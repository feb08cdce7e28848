/*
 * Holds the FrameLayout root of input_bar_no_search behind the ViewBinding interface. The inflate
 * overloads inflate the layout and pass the root to bind, which throws on null and then casts the
 * view. No child views are looked up, so any FrameLayout root is accepted.
 */
package app.ui.binding;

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
 * Binding for the input_bar_no_search layout: a FrameLayout root.
 */
public final class InputBarNoSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private InputBarNoSearchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarNoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBarNoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true then requires parent to be non-null.
    View root = inflater.inflate(R.layout.input_bar_no_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBarNoSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new InputBarNoSearchBinding((FrameLayout) rootView);
  }
}
