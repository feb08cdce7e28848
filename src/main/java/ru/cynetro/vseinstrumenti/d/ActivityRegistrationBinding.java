/*
 * Ties the activity_registration views to typed fields: either inflate method builds the view tree
 * and passes its root to bind, which looks up all seventeen child views by id in a fixed order.
 * The first lookup that finds nothing stops the search, and bind throws naming that id. Only when
 * every view is found is a binding constructed. The binding stores view references and no other
 * state.
 */
package ru.cynetro.vseinstrumenti.d;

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
 * Binding for the activity_registration layout: a LinearLayout root and the views buttonRegister, checkBoxAgreement, editTextEmail, editTextFirstName, editTextLastName, editTextPassword, editTextPhone, editTextRepeatPassword, scrollView, textInputLayoutEmail, textInputLayoutFirstName, textInputLayoutLastName, textInputLayoutPassword, textInputLayoutPhone, textInputLayoutRepeatPassword, textViewDisclaimer, toolbar.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, typed as LinearLayout because bind casts
   * to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null, since the constructor is private and is only
   * called from bind after all seventeen lookups succeeded.
   */
  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final CheckBox checkBoxAgreement;

  /**
   * The six EditText fields and the six TextInputLayout fields come from separate lookups. bind
   * finds each one by its own id, so no field is derived from another.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextRepeatPassword;

  /**
   * scrollView is typed as the AndroidX NestedScrollView. The layout's view with this id must be
   * that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutRepeatPassword;

  @NonNull
  public final TextView textViewDisclaimer;

  /**
   * toolbar is the AndroidX appcompat Toolbar, not android.widget.Toolbar, and the view with this
   * id must be that class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root first, then the views in the same alphabetical order as the lookups in bind.
   */
  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRegister, @NonNull CheckBox checkBoxAgreement, @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName, @NonNull EditText editTextPassword, @NonNull EditText editTextPhone, @NonNull EditText editTextRepeatPassword, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutFirstName, @NonNull TextInputLayout textInputLayoutLastName, @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutRepeatPassword, @NonNull TextView textViewDisclaimer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.checkBoxAgreement = checkBoxAgreement;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.editTextRepeatPassword = editTextRepeatPassword;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutRepeatPassword = textInputLayoutRepeatPassword;
    this.textViewDisclaimer = textViewDisclaimer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on each call, since the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not the parent, and bind
    // gets the LinearLayout. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonRegister;
      // findChildViewById looks among the root's descendants, not at the root itself. Its result
      // is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException here.
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. If this lookup fails, the message names
      // checkBoxAgreement even though buttonRegister was found.
      id = R.id.checkBoxAgreement;
      CheckBox checkBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextRepeatPassword;
      EditText editTextRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextRepeatPassword == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFirstName;
      TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLastName;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRepeatPassword;
      TextInputLayout textInputLayoutRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRepeatPassword == null) {
        break missingId;
      }

      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      // toolbar is the last lookup, so reaching the constructor means no lookup broke out of the
      // block.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityRegistrationBinding((LinearLayout) rootView, buttonRegister, checkBoxAgreement, editTextEmail, editTextFirstName, editTextLastName, editTextPassword, editTextPhone, editTextRepeatPassword, scrollView, textInputLayoutEmail, textInputLayoutFirstName, textInputLayoutLastName, textInputLayoutPassword, textInputLayoutPhone, textInputLayoutRepeatPassword, textViewDisclaimer, toolbar);
    }
    // getResourceName returns the id in package:type/entry form, for example ending in
    // id/checkBoxAgreement, which the message appends after its prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
