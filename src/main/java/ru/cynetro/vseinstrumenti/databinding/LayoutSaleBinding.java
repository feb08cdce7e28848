/*
 * Gives typed access to the quick-order button, checkout icon and action text of the layout_sale
 * view tree. inflate builds the tree and passes it to bind, or callers pass an existing tree
 * straight to bind. bind looks up the three children in a fixed order and throws on the first one
 * it cannot find. The button gets no click listener here; callers attach behaviour through the
 * public field.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_sale layout: a LinearLayout root and the views buttonQuickOrder, iconCheckout, textViewAction.
 */
public final class LayoutSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonQuickOrder;

  @NonNull
  public final ImageView iconCheckout;

  @NonNull
  public final TextView textViewAction;

  /**
   * Private, so every instance comes from bind with all three references found.
   */
  private LayoutSaleBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonQuickOrder, @NonNull ImageView iconCheckout, @NonNull TextView textViewAction) {
    this.rootView = rootView;
    this.buttonQuickOrder = buttonQuickOrder;
    this.iconCheckout = iconCheckout;
    this.textViewAction = textViewAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get matching layout params
    // while bind still works on the root. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaleBinding bind(@NonNull View rootView) {
    int id;
    // The order is buttonQuickOrder, iconCheckout, textViewAction, and id holds the lookup in
    // progress. If the button is found but the icon is not, the message names iconCheckout and
    // textViewAction is skipped.
    missingId: {
      id = R.id.buttonQuickOrder;
      MaterialButton buttonQuickOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickOrder == null) {
        break missingId;
      }

      id = R.id.iconCheckout;
      ImageView iconCheckout = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckout == null) {
        break missingId;
      }

      id = R.id.textViewAction;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new LayoutSaleBinding((LinearLayout) rootView, buttonQuickOrder, iconCheckout, textViewAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
