/*
 * Holds the FrameLayout root of R.layout.secondary_action and nothing else. The inflate overloads
 * inflate the layout, attach it to parent on request and pass it to bind. bind can also wrap an
 * existing view, rejecting null with a NullPointerException and requiring a FrameLayout for its
 * cast.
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
 * Binding for the secondary_action layout: a FrameLayout root.
 */
public final class SecondaryActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SecondaryActionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so parent must be non-null when attachToParent is true.
    // It is used here only for layout params.
    View root = inflater.inflate(R.layout.secondary_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryActionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SecondaryActionBinding((FrameLayout) rootView);
  }
}
