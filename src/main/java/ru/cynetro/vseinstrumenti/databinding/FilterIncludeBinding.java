/*
 * Inflates or wraps the filter_include view tree: a LinearLayout root holding the buttons
 * buttonRetry and retryButton. Both inflate overloads route through bind, which requires both ids
 * to resolve. The first one that does not resolve is reported in a NullPointerException and no
 * binding is created.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the filter_include layout: a LinearLayout root and the views buttonRetry, retryButton.
 */
public final class FilterIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * The two button parameters have the same type, so exchanging them in bind compiles yet binds
   * each field to the other view.
   */
  private FilterIncludeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRetry, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and adding to it is left to the check below.
    // That check needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonRetry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new FilterIncludeBinding((LinearLayout) rootView, buttonRetry, retryButton);
    }
    // getResourceName turns the failed id into a full name, such as one ending in id/retryButton,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
