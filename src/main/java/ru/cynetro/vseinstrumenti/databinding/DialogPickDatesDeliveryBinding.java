/*
 * Gives typed access to the dialog_pick_dates_delivery layout: a LinearLayout root with two
 * buttons, two NumberPickers and a title TextView. inflate builds the tree from the resource,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the five ids in
 * order, building the binding only when all exist and throwing with the first absent one's name
 * otherwise. The fields are final, so a binding keeps the same views for its lifetime.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_pick_dates_delivery layout: a LinearLayout root and the views cancelButton, confirmButton, numberPickerDate, numberPickerTime, title.
 */
public final class DialogPickDatesDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * The two pickers are separate NumberPicker views, and bind sets no range, values or listener on
   * either one.
   */
  @NonNull
  public final NumberPicker numberPickerDate;

  @NonNull
  public final NumberPicker numberPickerTime;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind once all five lookups succeed, so every field is non-null.
   */
  private DialogPickDatesDeliveryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull NumberPicker numberPickerDate, @NonNull NumberPicker numberPickerTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.numberPickerDate = numberPickerDate;
    this.numberPickerTime = numberPickerTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickDatesDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickDatesDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pick_dates_delivery, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickDatesDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up the view, so a break leaves id naming the first missing
    // view. With numberPickerDate and title both absent, numberPickerDate is reported.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.numberPickerDate;
      NumberPicker numberPickerDate = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDate == null) {
        break missingId;
      }

      id = R.id.numberPickerTime;
      NumberPicker numberPickerTime = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of dialog_pick_dates_delivery; another
      // root type throws ClassCastException.
      return new DialogPickDatesDeliveryBinding((LinearLayout) rootView, cancelButton, confirmButton, numberPickerDate, numberPickerTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
