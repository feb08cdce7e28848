/*
 * Inflates or wraps the error_state view tree and exposes its LinearLayout root and two
 * MaterialButtons, btnRetry and retryButton. The inflate overloads pass the root to bind, which
 * finds both buttons by id and throws when either is absent, so a returned binding always has both
 * set.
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
 * Binding for the error_state layout: a LinearLayout root and the views btnRetry, retryButton.
 */
public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Both buttons share a type, so only the argument order in bind decides which view lands in
   * which field.
   */
  private ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it right
    // after inflating.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // btnRetry is looked up first. If both are missing, the exception names btnRetry, because id
    // still holds that value at the break.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorStateBinding((LinearLayout) rootView, btnRetry, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
