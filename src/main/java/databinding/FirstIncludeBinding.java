package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.FirstInputBinding;

/**
 * Binding for the first_include layout: a LinearLayout root and the views firstInput, formLayout, fourthInput, secondInput, thirdInput.
 */
public final class FirstIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FirstInputBinding firstInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final FourthInputBinding fourthInput;

  @NonNull
  public final SecondInputBinding secondInput;

  @NonNull
  public final EditText thirdInput;

  private FirstIncludeBinding(@NonNull LinearLayout rootView, @NonNull FirstInputBinding firstInput, @NonNull LinearLayout formLayout, @NonNull FourthInputBinding fourthInput, @NonNull SecondInputBinding secondInput, @NonNull EditText thirdInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.formLayout = formLayout;
    this.fourthInput = fourthInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstInput;
      View firstInputView = ViewBindings.findChildViewById(rootView, id);
      if (firstInputView == null) {
        break missingId;
      }
      FirstInputBinding firstInput = FirstInputBinding.bind(firstInputView);

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      View fourthInputView = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputView == null) {
        break missingId;
      }
      FourthInputBinding fourthInput = FourthInputBinding.bind(fourthInputView);

      id = R.id.secondInput;
      View secondInputView = ViewBindings.findChildViewById(rootView, id);
      if (secondInputView == null) {
        break missingId;
      }
      SecondInputBinding secondInput = SecondInputBinding.bind(secondInputView);

      id = R.id.thirdInput;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      return new FirstIncludeBinding((LinearLayout) rootView, firstInput, formLayout, fourthInput, secondInput, thirdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
