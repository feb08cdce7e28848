/*
 * Wraps an inflated form layout and exposes a nested form layout, a custom switch, seven text
 * input views, an error text and a view flipper as typed fields. Callers inflate the layout
 * themselves and pass its root to bind. bind checks the children in field order and stops at the
 * first one missing, whose id it puts in a NullPointerException. containerLayout is not a child
 * but the root itself, cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class FormBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * Refers to the same view as rootView, so the two fields are interchangeable.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Found under the id switch_custom.
   */
  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final TextInputLayoutView inputOne;

  @NonNull
  public final TextInputLayoutView inputTwo;

  @NonNull
  public final TextInputLayoutView inputThree;

  @NonNull
  public final TextInputLayoutView inputFour;

  @NonNull
  public final TextInputLayoutView inputFive;

  @NonNull
  public final TextInputLayoutView inputSix;

  @NonNull
  public final TextInputLayoutView inputSeven;

  /**
   * Found under the id errorView.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ViewFlipper flipper;

  private FormBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout containerLayout, @NonNull CustomSwitch toggleSwitch,
      @NonNull TextInputLayoutView inputOne, @NonNull TextInputLayoutView inputTwo,
      @NonNull TextInputLayoutView inputThree, @NonNull TextInputLayoutView inputFour,
      @NonNull TextInputLayoutView inputFive, @NonNull TextInputLayoutView inputSix,
      @NonNull TextInputLayoutView inputSeven, @NonNull TextView errorText,
      @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.containerLayout = containerLayout;
    this.toggleSwitch = toggleSwitch;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    this.inputSeven = inputSeven;
    this.errorText = errorText;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Eleven lookups run in the order formLayout, switch_custom, inputOne to inputSeven, errorView,
   * viewFlipper. Only the first missing id reaches the error.
   */
  @NonNull
  public static FormBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.formLayout;
      LinearLayout formLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // Done after formLayout is found. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining children are searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.switch_custom;
      CustomSwitch toggleSwitch = (CustomSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.inputOne;
      TextInputLayoutView inputOne = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      TextInputLayoutView inputTwo = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.inputThree;
      TextInputLayoutView inputThree = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputFour;
      TextInputLayoutView inputFour = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.inputFive;
      TextInputLayoutView inputFive = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.inputSix;
      TextInputLayoutView inputSix = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.inputSeven;
      TextInputLayoutView inputSeven = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper flipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. It already passed the earlier cast, so this
      // one cannot fail.
      return new FormBinding3((LinearLayout) rootView, formLayout, containerLayout, toggleSwitch,
          inputOne, inputTwo, inputThree, inputFour, inputFive, inputSix, inputSeven, errorText,
          flipper);
    }
    // id holds the last id assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
