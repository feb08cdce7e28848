/*
 * Holds the eight child views of an inflated item_list_history_order layout: buttonAction, the
 * layoutProducts container and six text views. inflate builds the tree and hands it to bind, which
 * looks up each id beneath the LinearLayout root in a fixed order. The first missing id ends the
 * search with an exception naming it. Only when all eight exist is the root cast and the holder
 * built. The holder keeps no state beyond these final references.
 */
package databinding;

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
 * Binding for the item_list_history_order layout: a LinearLayout root and the views buttonAction, layoutProducts, textViewAmount, textViewDate, textViewForPayment, textViewNumber, textViewPaymentStatus, textViewStatus.
 */
public final class ItemListHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewForPayment;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewPaymentStatus;

  @NonNull
  public final TextView textViewStatus;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemListHistoryOrderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull LinearLayout layoutProducts, @NonNull TextView textViewAmount, @NonNull TextView textViewDate, @NonNull TextView textViewForPayment, @NonNull TextView textViewNumber, @NonNull TextView textViewPaymentStatus, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.layoutProducts = layoutProducts;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewForPayment = textViewForPayment;
    this.textViewNumber = textViewNumber;
    this.textViewPaymentStatus = textViewPaymentStatus;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params and never attaches. Attachment is
    // done explicitly below and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_list_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttonAction, layoutProducts, textViewAmount, textViewDate, textViewForPayment,
    // textViewNumber, textViewPaymentStatus, textViewStatus, which is the alphabetical order of
    // the ids, and each one sets id first. For example, if textViewDate and textViewStatus are
    // both absent, the break happens at textViewDate, that name is reported and the later ids are
    // never searched.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.layoutProducts;
      LinearLayout layoutProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducts == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewForPayment;
      TextView textViewForPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewForPayment == null) {
        break missingId;
      }

      id = R.id.textViewNumber;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textViewPaymentStatus;
      TextView textViewPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentStatus == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several adjacent parameters
      // share the TextView type, so swapping two would compile and bind the wrong views without
      // any error.
      return new ItemListHistoryOrderBinding((LinearLayout) rootView, buttonAction, layoutProducts, textViewAmount, textViewDate, textViewForPayment, textViewNumber, textViewPaymentStatus, textViewStatus);
    }
    // Converts the int id to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
