/*
 * Wraps the FrameLayout root of R.layout.sort_section and exposes no children. The inflate
 * overloads inflate the layout, attach it to parent only when attachToParent is true, and pass it
 * to bind. bind throws NullPointerException for a null view and requires a FrameLayout root for
 * its cast.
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
 * Binding for the sort_section layout: a FrameLayout root.
 */
public final class SortSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SortSectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. A true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.sort_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SortSectionBinding((FrameLayout) rootView);
  }
}
