/*
 * Gives typed access to eight named views of the activity_enter_and_confirm_phone layout and to
 * its LinearLayout root. Both inflate methods inflate that layout and pass the root to bind, which
 * can also be called on a tree inflated elsewhere. bind resolves the ids in the order the fields
 * are declared and throws NullPointerException naming the first absent one, so a returned object
 * never has a null field.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Binding for the activity_enter_and_confirm_phone layout: a LinearLayout root and the views buttonAction, buttonResendCode, editTextPhone, editTextSmsCode, scrollView, textInputLayoutPhone, textInputLayoutSmsCode, toolbar.
 */
public final class ActivityEnterAndConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextSmsCode;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutSmsCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after each of the eight lookups has succeeded.
   */
  private ActivityEnterAndConfirmPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonResendCode, @NonNull EditText editTextPhone, @NonNull EditText editTextSmsCode, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutSmsCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonResendCode = buttonResendCode;
    this.editTextPhone = editTextPhone;
    this.editTextSmsCode = editTextSmsCode;
    this.scrollView = scrollView;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutSmsCode = textInputLayoutSmsCode;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as the LinearLayout that the cast in bind already required, instead of the
   * plain View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; the root is returned detached.
   */
  @NonNull
  public static ActivityEnterAndConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterAndConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only shapes the root's layout params;
    // attaching happens below when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_enter_and_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterAndConfirmPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the labeled block is left by a break, it holds the
    // id that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the throw after it; the
    // block can never complete normally, since it ends in a return.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonResendCode;
      MaterialButton buttonResendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextSmsCode;
      EditText editTextSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSmsCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Looked up like any other child; a view with this id that is not a NestedScrollView makes
      // the assignment throw ClassCastException instead of the missing-id error.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSmsCode;
      TextInputLayout textInputLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSmsCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityEnterAndConfirmPhoneBinding((LinearLayout) rootView, buttonAction, buttonResendCode, editTextPhone, editTextSmsCode, scrollView, textInputLayoutPhone, textInputLayoutSmsCode, toolbar);
    }
    // Example: with buttonAction found but buttonResendCode absent, the break leaves id as
    // R.id.buttonResendCode, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
