/*
 * Collects the twelve views of the payment layout under a LinearLayout root: a toolbar, a scroll
 * view, two radio groups, three EditText fields with TextInputLayout wrappers, a disclaimer text
 * and a continue button. Inflate builds the tree and calls bind, which looks up every id in field
 * order and builds the binding only when all twelve exist. Each field is public and final, so
 * callers read input, attach listeners and set errors directly on these views. Nothing here sets
 * text, listeners or validation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the payment layout: a LinearLayout root and the views buttonContinue, contactInfoGroup, editEmail, editNumber, editPhone, radioGroupPaymentTypes, scrollView, textDisclaimer, textInputLayoutOrderEmail, textInputLayoutOrderNumber, textInputLayoutOrderPhone, toolbar.
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Typed as RadioGroup, so the view with this id must be a RadioGroup or subclass, or bind throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final RadioGroup contactInfoGroup;

  /**
   * editEmail and textInputLayoutOrderEmail are separate fields found by separate ids. Bind does
   * not check that one sits inside the other, and the same holds for the number and phone pairs.
   */
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final RadioGroup radioGroupPaymentTypes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textDisclaimer;

  @NonNull
  public final TextInputLayout textInputLayoutOrderEmail;

  @NonNull
  public final TextInputLayout textInputLayoutOrderNumber;

  @NonNull
  public final TextInputLayout textInputLayoutOrderPhone;

  /**
   * This is the AppCompat Toolbar, not the framework one, so the layout must use that widget class
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. Its thirteen parameters follow field order and match the single call at the end of
   * bind.
   */
  private PaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonContinue, @NonNull RadioGroup contactInfoGroup, @NonNull EditText editEmail, @NonNull EditText editNumber, @NonNull EditText editPhone, @NonNull RadioGroup radioGroupPaymentTypes, @NonNull NestedScrollView scrollView, @NonNull TextView textDisclaimer, @NonNull TextInputLayout textInputLayoutOrderEmail, @NonNull TextInputLayout textInputLayoutOrderNumber, @NonNull TextInputLayout textInputLayoutOrderPhone, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.contactInfoGroup = contactInfoGroup;
    this.editEmail = editEmail;
    this.editNumber = editNumber;
    this.editPhone = editPhone;
    this.radioGroupPaymentTypes = radioGroupPaymentTypes;
    this.scrollView = scrollView;
    this.textDisclaimer = textDisclaimer;
    this.textInputLayoutOrderEmail = textInputLayoutOrderEmail;
    this.textInputLayoutOrderNumber = textInputLayoutOrderNumber;
    this.textInputLayoutOrderPhone = textInputLayoutOrderPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The manual addView below runs only when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the twelve lookups. If only toolbar is missing, eleven lookups
    // succeed, id ends as R.id.toolbar, and the message names it. If editEmail and toolbar are
    // both missing, editEmail is reported and the later lookups never run.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.contactInfoGroup;
      RadioGroup contactInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoGroup == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.radioGroupPaymentTypes;
      RadioGroup radioGroupPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPaymentTypes == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textDisclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOrderEmail;
      TextInputLayout textInputLayoutOrderEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOrderEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOrderNumber;
      TextInputLayout textInputLayoutOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOrderNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOrderPhone;
      TextInputLayout textInputLayoutOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOrderPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PaymentBinding((LinearLayout) rootView, buttonContinue, contactInfoGroup, editEmail, editNumber, editPhone, radioGroupPaymentTypes, scrollView, textDisclaimer, textInputLayoutOrderEmail, textInputLayoutOrderNumber, textInputLayoutOrderPhone, toolbar);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
