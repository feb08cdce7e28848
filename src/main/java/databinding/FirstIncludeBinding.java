/*
 * Binds the root and five inner views of the first_include layout: four TextInputLayoutView inputs
 * and the formLayout container. bind can be called on its own or, as
 * FragmentAddOrganizationBinding does, on the view found under its firstInclude id. In that second
 * case the included root itself is what gets cast to LinearLayout. Lookups stop at the first
 * missing view and report its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the first_include layout (the bank details of AddOrganizationFragment): the collapsible form with the four bank inputs.
 */
public final class FirstIncludeBinding implements ViewBinding {
  /**
   * The view passed to bind, which must itself be a LinearLayout; it is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputLayoutView fourthInput;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextInputLayoutView thirdInput;

  private FirstIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView firstInput, @NonNull LinearLayout formLayout, @NonNull TextInputLayoutView fourthInput, @NonNull TextInputLayoutView secondInput, @NonNull TextInputLayoutView thirdInput) {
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
    // Passing the parent without attaching applies the parent's layout params while still
    // returning the root. A true attachToParent then requires a non-null parent for addView.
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
      // Lookups run alphabetically by field name (firstInput, formLayout, fourthInput,
      // secondInput, thirdInput), not by input number. This order decides which id is reported
      // when several are missing: lacking both secondInput and fourthInput reports fourthInput.
      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new FirstIncludeBinding((LinearLayout) rootView, firstInput, formLayout, fourthInput, secondInput, thirdInput);
    }
    // id still holds the last id searched for, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
