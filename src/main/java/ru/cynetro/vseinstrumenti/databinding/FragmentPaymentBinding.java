/*
 * Connects the payment form layout to code by handing callers typed references to its input
 * fields, payment-type group, submit button, title, toolbar, scroll view and a confirmation area.
 * Callers inflate through either overload or pass an existing tree to bind. bind checks each id in
 * a fixed order and returns an instance only when all nine views exist; otherwise it throws,
 * naming the first missing id. The class adds no behaviour to the views and holds nothing besides
 * their final references.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_payment layout: a LinearLayout root and the views confirmationForm, email, orderNumber, paymentType, phone, scrollView, submitButton, titleText, toolbar.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View confirmationForm;

  /**
   * email, orderNumber and phone share one field type, so only their ids and field names tell them
   * apart.
   */
  @NonNull
  public final TextInputLayoutView email;

  @NonNull
  public final TextInputLayoutView orderNumber;

  @NonNull
  public final RadioGroup paymentType;

  @NonNull
  public final TextInputLayoutView phone;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes the views in this exact parameter order.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull View confirmationForm, @NonNull TextInputLayoutView email, @NonNull TextInputLayoutView orderNumber, @NonNull RadioGroup paymentType, @NonNull TextInputLayoutView phone, @NonNull NestedScrollView scrollView, @NonNull MaterialButton submitButton, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmationForm = confirmationForm;
    this.email = email;
    this.orderNumber = orderNumber;
    this.paymentType = paymentType;
    this.phone = phone;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does so only when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so a break leaves the failing id here for the error message.
    int id;
    // Every null result breaks out of this block, and a successful pass returns from inside it.
    missingId: {
      id = R.id.confirmationForm;
      // findChildViewById looks only below rootView, so an id on the root itself would not be
      // found.
      View confirmationForm = ViewBindings.findChildViewById(rootView, id);
      if (confirmationForm == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayoutView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextInputLayoutView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.paymentType;
      RadioGroup paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputLayoutView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentPaymentBinding((LinearLayout) rootView, confirmationForm, email, orderNumber, paymentType, phone, scrollView, submitButton, titleText, toolbar);
    }
    // Example: with confirmationForm, email and orderNumber present but paymentType absent, id is
    // R.id.paymentType, so the exception names that id and not a later view that may also be
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
