/*
 * Gives typed access to the eight required views of the fragment_sign_in_email layout, including
 * two EditText fields and two TextInputLayouts. Callers get an instance from either inflate
 * overload or from bind on an existing tree. Both paths end in bind, which searches for each id in
 * a fixed order and builds the binding only if all eight are found. A missing view ends in a
 * NullPointerException naming it, so a layout change that drops an id fails at bind time rather
 * than at first use.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_sign_in_email layout: a LinearLayout root and the views buttonRegistration, buttonRestorePassword, buttonSignIn, containerSignInEmail, editTextEmail, editTextPassword, textInputLayoutEmail, textInputLayoutPassword.
 */
public final class FragmentSignInEmailBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRegistration;

  @NonNull
  public final MaterialButton buttonRestorePassword;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final LinearLayout containerSignInEmail;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  private FragmentSignInEmailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRegistration, @NonNull MaterialButton buttonRestorePassword, @NonNull MaterialButton buttonSignIn, @NonNull LinearLayout containerSignInEmail, @NonNull EditText editTextEmail, @NonNull EditText editTextPassword, @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutPassword) {
    this.rootView = rootView;
    this.buttonRegistration = buttonRegistration;
    this.buttonRestorePassword = buttonRestorePassword;
    this.buttonSignIn = buttonSignIn;
    this.containerSignInEmail = containerSignInEmail;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; the caller must then add getRoot to a
   * container.
   */
  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; parent is used only to derive its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sign_in_email, parent, false);
    // attachToParent true requires a non-null parent; the root goes to the end of its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id at the view that was not
    // found. For example, if editTextPassword is missing, the first five views are found and the
    // message names editTextPassword.
    missingId: {
      id = R.id.buttonRegistration;
      MaterialButton buttonRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistration == null) {
        break missingId;
      }

      id = R.id.buttonRestorePassword;
      MaterialButton buttonRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestorePassword == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.containerSignInEmail;
      LinearLayout containerSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerSignInEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      // All eight lookups succeeded; the constructor receives them in the same order as its
      // parameters.
      return new FragmentSignInEmailBinding((LinearLayout) rootView, buttonRegistration, buttonRestorePassword, buttonSignIn, containerSignInEmail, editTextEmail, editTextPassword, textInputLayoutEmail, textInputLayoutPassword);
    }
    // Resolves the stored id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so nothing forces callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
