/*
 * Binds the activity_add_organization layout: a LinearLayout root with twenty-five child views.
 * These are ten EditText fields, ten TextInputLayout views named to match them, a CheckBox, a
 * TextView, a NestedScrollView, a Toolbar and a MaterialButton. inflate builds the tree and passes
 * it to bind, which finds every child by ID in a fixed order. It returns a binding only if all
 * twenty-five exist; otherwise it throws with the resource name of the first absent ID. The
 * private constructor is reached only from bind, so each public field stays non-null for the
 * binding's lifetime.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Binding for the activity_add_organization layout: a LinearLayout root and the views buttonAddOrganization, editTextActualAddress, editTextBIC, editTextBankName, editTextCorrespondentAccount, editTextGiro, editTextINN, editTextJuridicalAddress, editTextKPP, editTextOGRN, editTextOrganizationName, orgState, sameAddress, scrollView, textInputLayoutActualAddress, textInputLayoutBIC, textInputLayoutBankName, textInputLayoutCorrespondentAccount, textInputLayoutGiro, textInputLayoutINN, textInputLayoutJuridicalAddress, textInputLayoutKPP, textInputLayoutOGRN, textInputLayoutOrganizationName, toolbar.
 */
public final class ActivityAddOrganizationBinding implements ViewBinding {
  /**
   * The root view passed to bind, held as a LinearLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once by the constructor, so callers may read them directly
   * but cannot swap in other views.
   */
  @NonNull
  public final MaterialButton buttonAddOrganization;

  /**
   * Many fields share the type EditText, so the constructor's parameter order must match the
   * argument order in bind's final call. A swap there would still compile but would bind the wrong
   * views.
   */
  @NonNull
  public final EditText editTextActualAddress;

  @NonNull
  public final EditText editTextBIC;

  @NonNull
  public final EditText editTextBankName;

  @NonNull
  public final EditText editTextCorrespondentAccount;

  @NonNull
  public final EditText editTextGiro;

  @NonNull
  public final EditText editTextINN;

  @NonNull
  public final EditText editTextJuridicalAddress;

  @NonNull
  public final EditText editTextKPP;

  @NonNull
  public final EditText editTextOGRN;

  @NonNull
  public final EditText editTextOrganizationName;

  /**
   * orgState is bound as a plain TextView, so only TextView methods are available through this
   * field.
   */
  @NonNull
  public final TextView orgState;

  /**
   * Typed as CheckBox, so callers can read or set its checked state and attach a change listener
   * without a cast.
   */
  @NonNull
  public final CheckBox sameAddress;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The ten TextInputLayout fields mirror the EditText names one for one. They are also all the
   * same type, so the compiler would not catch a mix-up between two of them.
   */
  @NonNull
  public final TextInputLayout textInputLayoutActualAddress;

  @NonNull
  public final TextInputLayout textInputLayoutBIC;

  @NonNull
  public final TextInputLayout textInputLayoutBankName;

  @NonNull
  public final TextInputLayout textInputLayoutCorrespondentAccount;

  @NonNull
  public final TextInputLayout textInputLayoutGiro;

  @NonNull
  public final TextInputLayout textInputLayoutINN;

  @NonNull
  public final TextInputLayout textInputLayoutJuridicalAddress;

  @NonNull
  public final TextInputLayout textInputLayoutKPP;

  @NonNull
  public final TextInputLayout textInputLayoutOGRN;

  @NonNull
  public final TextInputLayout textInputLayoutOrganizationName;

  /**
   * Bound as the androidx.appcompat Toolbar rather than the platform android.widget.Toolbar, so it
   * fits AppCompat calls such as setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and fed only by bind. With twenty-six parameters, twenty of them of just two types,
   * argument order is the only thing tying each field to its view.
   */
  private ActivityAddOrganizationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAddOrganization, @NonNull EditText editTextActualAddress, @NonNull EditText editTextBIC, @NonNull EditText editTextBankName, @NonNull EditText editTextCorrespondentAccount, @NonNull EditText editTextGiro, @NonNull EditText editTextINN, @NonNull EditText editTextJuridicalAddress, @NonNull EditText editTextKPP, @NonNull EditText editTextOGRN, @NonNull EditText editTextOrganizationName, @NonNull TextView orgState, @NonNull CheckBox sameAddress, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutActualAddress, @NonNull TextInputLayout textInputLayoutBIC, @NonNull TextInputLayout textInputLayoutBankName, @NonNull TextInputLayout textInputLayoutCorrespondentAccount, @NonNull TextInputLayout textInputLayoutGiro, @NonNull TextInputLayout textInputLayoutINN, @NonNull TextInputLayout textInputLayoutJuridicalAddress, @NonNull TextInputLayout textInputLayoutKPP, @NonNull TextInputLayout textInputLayoutOGRN, @NonNull TextInputLayout textInputLayoutOrganizationName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddOrganization = buttonAddOrganization;
    this.editTextActualAddress = editTextActualAddress;
    this.editTextBIC = editTextBIC;
    this.editTextBankName = editTextBankName;
    this.editTextCorrespondentAccount = editTextCorrespondentAccount;
    this.editTextGiro = editTextGiro;
    this.editTextINN = editTextINN;
    this.editTextJuridicalAddress = editTextJuridicalAddress;
    this.editTextKPP = editTextKPP;
    this.editTextOGRN = editTextOGRN;
    this.editTextOrganizationName = editTextOrganizationName;
    this.orgState = orgState;
    this.sameAddress = sameAddress;
    this.scrollView = scrollView;
    this.textInputLayoutActualAddress = textInputLayoutActualAddress;
    this.textInputLayoutBIC = textInputLayoutBIC;
    this.textInputLayoutBankName = textInputLayoutBankName;
    this.textInputLayoutCorrespondentAccount = textInputLayoutCorrespondentAccount;
    this.textInputLayoutGiro = textInputLayoutGiro;
    this.textInputLayoutINN = textInputLayoutINN;
    this.textInputLayoutJuridicalAddress = textInputLayoutJuridicalAddress;
    this.textInputLayoutKPP = textInputLayoutKPP;
    this.textInputLayoutOGRN = textInputLayoutOGRN;
    this.textInputLayoutOrganizationName = textInputLayoutOrganizationName;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout from bind's cast. The narrowed return type means callers need no cast
   * from ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent; the caller must add getRoot to a hierarchy itself,
    // for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return parent instead
    // of this layout's root. parent is still passed so the root's layout parameters are generated
    // for it. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. Lookups
    // stop at the first failure, so each call reports only one absent view, even if several are
    // gone.
    missingId: {
      id = R.id.buttonAddOrganization;
      MaterialButton buttonAddOrganization = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrganization == null) {
        break missingId;
      }

      id = R.id.editTextActualAddress;
      EditText editTextActualAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextActualAddress == null) {
        break missingId;
      }

      id = R.id.editTextBIC;
      EditText editTextBIC = ViewBindings.findChildViewById(rootView, id);
      if (editTextBIC == null) {
        break missingId;
      }

      id = R.id.editTextBankName;
      EditText editTextBankName = ViewBindings.findChildViewById(rootView, id);
      if (editTextBankName == null) {
        break missingId;
      }

      id = R.id.editTextCorrespondentAccount;
      EditText editTextCorrespondentAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCorrespondentAccount == null) {
        break missingId;
      }

      id = R.id.editTextGiro;
      EditText editTextGiro = ViewBindings.findChildViewById(rootView, id);
      if (editTextGiro == null) {
        break missingId;
      }

      id = R.id.editTextINN;
      EditText editTextINN = ViewBindings.findChildViewById(rootView, id);
      if (editTextINN == null) {
        break missingId;
      }

      id = R.id.editTextJuridicalAddress;
      EditText editTextJuridicalAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextJuridicalAddress == null) {
        break missingId;
      }

      id = R.id.editTextKPP;
      EditText editTextKPP = ViewBindings.findChildViewById(rootView, id);
      if (editTextKPP == null) {
        break missingId;
      }

      id = R.id.editTextOGRN;
      EditText editTextOGRN = ViewBindings.findChildViewById(rootView, id);
      if (editTextOGRN == null) {
        break missingId;
      }

      id = R.id.editTextOrganizationName;
      EditText editTextOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (editTextOrganizationName == null) {
        break missingId;
      }

      id = R.id.orgState;
      TextView orgState = ViewBindings.findChildViewById(rootView, id);
      if (orgState == null) {
        break missingId;
      }

      id = R.id.sameAddress;
      CheckBox sameAddress = ViewBindings.findChildViewById(rootView, id);
      if (sameAddress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActualAddress;
      TextInputLayout textInputLayoutActualAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutActualAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBIC;
      TextInputLayout textInputLayoutBIC = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBIC == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBankName;
      TextInputLayout textInputLayoutBankName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBankName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCorrespondentAccount;
      TextInputLayout textInputLayoutCorrespondentAccount = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCorrespondentAccount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutGiro;
      TextInputLayout textInputLayoutGiro = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGiro == null) {
        break missingId;
      }

      id = R.id.textInputLayoutINN;
      TextInputLayout textInputLayoutINN = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutINN == null) {
        break missingId;
      }

      id = R.id.textInputLayoutJuridicalAddress;
      TextInputLayout textInputLayoutJuridicalAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutJuridicalAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayoutKPP;
      TextInputLayout textInputLayoutKPP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutKPP == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOGRN;
      TextInputLayout textInputLayoutOGRN = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOGRN == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOrganizationName;
      TextInputLayout textInputLayoutOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOrganizationName == null) {
        break missingId;
      }

      // Example: if every view up to textInputLayoutOrganizationName is found but the toolbar is
      // not, id is R.id.toolbar when the block exits, and the message ends with the toolbar's
      // resource name.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that is checked
      // only after all twenty-five lookups succeed.
      return new ActivityAddOrganizationBinding((LinearLayout) rootView, buttonAddOrganization, editTextActualAddress, editTextBIC, editTextBankName, editTextCorrespondentAccount, editTextGiro, editTextINN, editTextJuridicalAddress, editTextKPP, editTextOGRN, editTextOrganizationName, orgState, sameAddress, scrollView, textInputLayoutActualAddress, textInputLayoutBIC, textInputLayoutBankName, textInputLayoutCorrespondentAccount, textInputLayoutGiro, textInputLayoutINN, textInputLayoutJuridicalAddress, textInputLayoutKPP, textInputLayoutOGRN, textInputLayoutOrganizationName, toolbar);
    }
    // The ID is resolved to a name only on this failure path, so successful binds do no extra
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
