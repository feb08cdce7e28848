/*
 * Inflates or wraps the empty_state view tree, a FrameLayout root with two MaterialButtons, an
 * ImageView and a TextView, and exposes them as final fields. Both inflate overloads end in bind,
 * which finds each child by id and builds the binding only when all four are found. Otherwise it
 * throws, so no instance holds a null view.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the empty_state layout: a FrameLayout root and the views actionButton, buttonRetry, iconImage, titleText.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and actionButton and buttonRetry share a type. Swapping them in the
   * call from bind would still compile but wire each field to the other button.
   */
  private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialButton buttonRetry, @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonRetry = buttonRetry;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. An attachToParent of true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so the first missing view is
    // the one named in the exception. For example, iconImage is reported even if titleText is also
    // absent.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new EmptyStateBinding((FrameLayout) rootView, actionButton, buttonRetry, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
