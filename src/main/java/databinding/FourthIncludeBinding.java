/*
 * Binds the fourth_include layout: seven TextInputLayoutView inputs, a ViewFlipper, an error
 * TextView, a CustomSwitch and the formLayout container, all under a LinearLayout root. It can be
 * inflated on its own or bound through FragmentAddOrganizationBinding, which calls bind on the
 * included root it finds. bind requires all eleven children and throws on the first one absent, in
 * alphabetical order of field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

/**
 * Binding for the fourth_include layout (the organization form of AddOrganizationFragment): the name, address, INN, KPP inputs, the OGRN/OGRNIP flipper and the address switch.
 */
public final class FourthIncludeBinding implements ViewBinding {
  /**
   * The included root; when bound from FragmentAddOrganizationBinding, this is the view found
   * under its fourthInclude id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputLayoutView inputFive;

  @NonNull
  public final TextInputLayoutView inputFour;

  @NonNull
  public final TextInputLayoutView inputOne;

  @NonNull
  public final TextInputLayoutView inputSeven;

  @NonNull
  public final TextInputLayoutView inputSix;

  @NonNull
  public final TextInputLayoutView inputThree;

  @NonNull
  public final TextInputLayoutView inputTwo;

  /**
   * Stored with its CustomSwitch type, so a view of another class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final CustomSwitch toggleSwitch;

  private FourthIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull ViewFlipper flipper, @NonNull LinearLayout formLayout, @NonNull TextInputLayoutView inputFive, @NonNull TextInputLayoutView inputFour, @NonNull TextInputLayoutView inputOne, @NonNull TextInputLayoutView inputSeven, @NonNull TextInputLayoutView inputSix, @NonNull TextInputLayoutView inputThree, @NonNull TextInputLayoutView inputTwo, @NonNull CustomSwitch toggleSwitch) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.flipper = flipper;
    this.formLayout = formLayout;
    this.inputFive = inputFive;
    this.inputFour = inputFour;
    this.inputOne = inputOne;
    this.inputSeven = inputSeven;
    this.inputSix = inputSix;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourthIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourthIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fourth_include detached so the root is returned; attaching happens only after that,
    // and only to a non-null parent.
    View root = inflater.inflate(R.layout.fourth_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourthIncludeBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here, leaving id as the id that was not found.
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // Order is alphabetical, so inputFive is checked before inputFour and inputOne. With
      // inputOne and inputTwo both missing, inputOne is reported.
      id = R.id.inputFive;
      TextInputLayoutView inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.inputFour;
      TextInputLayoutView inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.inputOne;
      TextInputLayoutView inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputSeven;
      TextInputLayoutView inputSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.inputSix;
      TextInputLayoutView inputSix = ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.inputThree;
      TextInputLayoutView inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      TextInputLayoutView inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // The generic result is cast to CustomSwitch on assignment, so a view of the wrong class
      // under this id throws ClassCastException instead of the missing-view error.
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Eleven children plus the root are passed in constructor order. The seven inputs share a
      // type, so their order is not checked by the compiler.
      return new FourthIncludeBinding((LinearLayout) rootView, errorText, flipper, formLayout, inputFive, inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, toggleSwitch);
    }
    // Example: with flipper absent, errorText is found, the flipper lookup returns null, and the
    // message names the flipper id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
