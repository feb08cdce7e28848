/*
 * Wraps layout_bottom_buttons, a LinearLayout holding two MaterialButtons. inflate creates the
 * view and hands it to bind. bind finds buttonInfo and then buttonCart, and it throws a
 * NullPointerException naming the first absent id, so an instance always has both buttons.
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
 * Binding for the layout_bottom_buttons layout: a LinearLayout root and the views buttonInfo, buttonCart.
 */
public final class LayoutBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonInfo;

  @NonNull
  public final MaterialButton buttonCart;

  /**
   * Private, so both button fields are set only after bind has found them.
   */
  private LayoutBottomButtonsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonInfo, @NonNull MaterialButton buttonCart) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.buttonCart = buttonCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater adds nothing; parent is used for layout params only.
    View root = inflater.inflate(R.layout.layout_bottom_buttons, parent, false);
    // Any caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Fixes the lookup order; with both ids absent, only buttonInfo is reported.
    missingId: {
      id = R.id.buttonInfo;
      // A view of a class other than MaterialButton here fails with ClassCastException.
      MaterialButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.buttonCart;
      MaterialButton buttonCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonCart == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutBottomButtonsBinding((LinearLayout) rootView, buttonInfo, buttonCart);
    }
    // Gives the missing id's resource name, such as one ending in id/buttonCart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
