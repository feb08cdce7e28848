/*
 * Gives typed access to the checkout summary: a checkout MaterialButton, two LinearLayout
 * containers for the price informer, and six text views for quantity, cart total, delivery title
 * and total, final price and informer text. inflate creates layout_checkout_order and always
 * passes it to bind. bind looks the nine ids up one by one in field order and stops at the first
 * absent one, so the constructor only ever receives nine non-null views. The root must be a
 * LinearLayout, and each child must match its declared class, or a ClassCastException is thrown
 * instead.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_checkout_order layout: a LinearLayout root and the views buttonCheckout, layoutPriceInformer, layoutPriceInformerActions, textViewCartQuantity, textViewCartTotal, textViewDeliveryTitle, textViewDeliveryTotal, textViewFinalPrice, textViewPriceInformer.
 */
public final class LayoutCheckoutOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCheckout;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPriceInformer;

  /**
   * Also a LinearLayout, separate from layoutPriceInformer, and it needs its own id in the layout.
   */
  @NonNull
  public final LinearLayout layoutPriceInformerActions;

  @NonNull
  public final TextView textViewCartQuantity;

  @NonNull
  public final TextView textViewCartTotal;

  @NonNull
  public final TextView textViewDeliveryTitle;

  @NonNull
  public final TextView textViewDeliveryTotal;

  @NonNull
  public final TextView textViewFinalPrice;

  @NonNull
  public final TextView textViewPriceInformer;

  /**
   * Private, with nine child arguments in the same order as bind's lookups, so every instance
   * comes from a complete, successful bind.
   */
  private LayoutCheckoutOrderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCheckout, @NonNull LinearLayout layoutPriceInformer, @NonNull LinearLayout layoutPriceInformerActions, @NonNull TextView textViewCartQuantity, @NonNull TextView textViewCartTotal, @NonNull TextView textViewDeliveryTitle, @NonNull TextView textViewDeliveryTotal, @NonNull TextView textViewFinalPrice, @NonNull TextView textViewPriceInformer) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.layoutPriceInformer = layoutPriceInformer;
    this.layoutPriceInformerActions = layoutPriceInformerActions;
    this.textViewCartQuantity = textViewCartQuantity;
    this.textViewCartTotal = textViewCartTotal;
    this.textViewDeliveryTitle = textViewDeliveryTitle;
    this.textViewDeliveryTotal = textViewDeliveryTotal;
    this.textViewFinalPrice = textViewFinalPrice;
    this.textViewPriceInformer = textViewPriceInformer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if any, only sets the root's layout params.
    View root = inflater.inflate(R.layout.layout_checkout_order, parent, false);
    // Needs a non-null parent whenever the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text: if textViewCartTotal and textViewFinalPrice are both
    // absent, only textViewCartTotal, the fifth lookup, is reported.
    missingId: {
      id = R.id.buttonCheckout;
      // A view of the wrong class under any of these ids throws a ClassCastException on
      // assignment, not the missing-view exception below.
      MaterialButton buttonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.id.layoutPriceInformer;
      LinearLayout layoutPriceInformer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInformer == null) {
        break missingId;
      }

      id = R.id.layoutPriceInformerActions;
      LinearLayout layoutPriceInformerActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInformerActions == null) {
        break missingId;
      }

      // From here on, each lookup expects a TextView; a MaterialButton under one of these ids
      // would still pass, because MaterialButton extends TextView.
      id = R.id.textViewCartQuantity;
      TextView textViewCartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartQuantity == null) {
        break missingId;
      }

      id = R.id.textViewCartTotal;
      TextView textViewCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartTotal == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryTitle;
      TextView textViewDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryTotal;
      TextView textViewDeliveryTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTotal == null) {
        break missingId;
      }

      id = R.id.textViewFinalPrice;
      TextView textViewFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalPrice == null) {
        break missingId;
      }

      // Checked last, so a missing textViewPriceInformer is reported only when the other eight are
      // all present.
      id = R.id.textViewPriceInformer;
      TextView textViewPriceInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceInformer == null) {
        break missingId;
      }

      // Throws ClassCastException only after all nine children have been found, if the root is not
      // a LinearLayout.
      return new LayoutCheckoutOrderBinding((LinearLayout) rootView, buttonCheckout, layoutPriceInformer, layoutPriceInformerActions, textViewCartQuantity, textViewCartTotal, textViewDeliveryTitle, textViewDeliveryTotal, textViewFinalPrice, textViewPriceInformer);
    }
    // Maps the failing id back to a name, such as one ending in id/textViewDeliveryTotal, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
