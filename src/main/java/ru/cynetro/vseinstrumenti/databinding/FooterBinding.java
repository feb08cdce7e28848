/*
 * Inflates or wraps the footer view tree: a FrameLayout root and two MaterialButtons, buttonRetry
 * and retryButton. The inflate overloads hand the root to bind. bind requires both ids to resolve
 * and otherwise throws a NullPointerException naming the first one missing.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the footer layout: a FrameLayout root and the views buttonRetry, retryButton.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * The two buttons have the same type, so only the argument order in bind keeps each field tied
   * to its own view.
   */
  private FooterBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonRetry, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params based on the parent.
    // The optional add that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the failed view. For example, it
    // is retryButton when only that one is missing.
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

      return new FooterBinding((FrameLayout) rootView, buttonRetry, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
