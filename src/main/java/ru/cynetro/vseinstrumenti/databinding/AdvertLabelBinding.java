/*
 * Wraps a layout that has no required child views, so binding it only checks for null and casts
 * the root to FrameLayout. inflate creates the view and passes it to bind.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the advert_label layout: a FrameLayout root.
 */
public final class AdvertLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private. bind is the only path to an instance.
   */
  private AdvertLabelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the returned root is the FrameLayout.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.advert_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertLabelBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null is caught here and reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FrameLayout. This is the only type check bind
    // makes.
    return new AdvertLabelBinding((FrameLayout) rootView);
  }
}
