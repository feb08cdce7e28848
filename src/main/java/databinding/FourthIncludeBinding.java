package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fourth_include layout: a LinearLayout root and the views errorText, formLayout, inputFive, inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, toggleSwitch.
 */
public final class FourthIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView inputFive;

  @NonNull
  public final InputFourBinding inputFour;

  @NonNull
  public final InputOneBinding inputOne;

  @NonNull
  public final TextInputLayout inputSeven;

  @NonNull
  public final TextInputLayout inputSix;

  @NonNull
  public final InputThreeBinding inputThree;

  @NonNull
  public final InputTwoBinding inputTwo;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private FourthIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText, @NonNull LinearLayout formLayout, @NonNull TextView inputFive, @NonNull InputFourBinding inputFour, @NonNull InputOneBinding inputOne, @NonNull TextInputLayout inputSeven, @NonNull TextInputLayout inputSix, @NonNull InputThreeBinding inputThree, @NonNull InputTwoBinding inputTwo, @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.errorText = errorText;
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
    View root = inflater.inflate(R.layout.fourth_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourthIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.inputFive;
      TextView inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.inputFour;
      View inputFourView = ViewBindings.findChildViewById(rootView, id);
      if (inputFourView == null) {
        break missingId;
      }
      InputFourBinding inputFour = InputFourBinding.bind(inputFourView);

      id = R.id.inputOne;
      View inputOneView = ViewBindings.findChildViewById(rootView, id);
      if (inputOneView == null) {
        break missingId;
      }
      InputOneBinding inputOne = InputOneBinding.bind(inputOneView);

      id = R.id.inputSeven;
      TextInputLayout inputSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.inputSix;
      TextInputLayout inputSix = ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.inputThree;
      View inputThreeView = ViewBindings.findChildViewById(rootView, id);
      if (inputThreeView == null) {
        break missingId;
      }
      InputThreeBinding inputThree = InputThreeBinding.bind(inputThreeView);

      id = R.id.inputTwo;
      View inputTwoView = ViewBindings.findChildViewById(rootView, id);
      if (inputTwoView == null) {
        break missingId;
      }
      InputTwoBinding inputTwo = InputTwoBinding.bind(inputTwoView);

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      return new FourthIncludeBinding((LinearLayout) rootView, errorText, formLayout, inputFive, inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
