/*
 * Wraps an inflated app_bar_content view and exposes its FrameLayout root; the inflate overloads
 * create the view and bind checks and casts it.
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
 * Binding for the app_bar_content layout: a FrameLayout root.
 */
public final class AppBarContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private; bind builds the only instances.
   */
  private AppBarContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; the add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarContentBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException named "rootView", ahead of the
    // ClassCastException the cast would raise for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AppBarContentBinding((FrameLayout) rootView);
  }
}
