/*
 * Gives typed access to the ten required views of the fragment_sign_in_phone layout. However the
 * binding is requested, the instance comes from bind, which checks ten ids one after another. bind
 * calls the private constructor only after the last check succeeds. Any absent id stops the search
 * and raises a NullPointerException that names it.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_sign_in_phone layout: a LinearLayout root and the views buttonRequestCode, changePhoneButton, containerSignInPhone, phoneEditText, resendButton, resendTextView, signInButton, smsCodeEditText, textInputLayoutPhone, textInputLayoutSmsCode.
 */
public final class FragmentSignInPhoneBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; the public view fields all come from lookups beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRequestCode;

  @NonNull
  public final MaterialButton changePhoneButton;

  @NonNull
  public final LinearLayout containerSignInPhone;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final EditText smsCodeEditText;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutSmsCode;

  /**
   * Callable only from bind, after every argument has passed its null check.
   */
  private FragmentSignInPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRequestCode, @NonNull MaterialButton changePhoneButton, @NonNull LinearLayout containerSignInPhone, @NonNull EditText phoneEditText, @NonNull MaterialButton resendButton, @NonNull TextView resendTextView, @NonNull MaterialButton signInButton, @NonNull EditText smsCodeEditText, @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutSmsCode) {
    this.rootView = rootView;
    this.buttonRequestCode = buttonRequestCode;
    this.changePhoneButton = changePhoneButton;
    this.containerSignInPhone = containerSignInPhone;
    this.phoneEditText = phoneEditText;
    this.resendButton = resendButton;
    this.resendTextView = resendTextView;
    this.signInButton = signInButton;
    this.smsCodeEditText = smsCodeEditText;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutSmsCode = textInputLayoutSmsCode;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is the layout root; parent, if given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in_phone, parent, false);
    // Requires a non-null parent; the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding all ten ids under a LinearLayout root, not only one built by
   * inflate.
   */
  @NonNull
  public static FragmentSignInPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id set to it. For example, with smsCodeEditText
    // missing, seven lookups succeed, id is R.id.smsCodeEditText and the two TextInputLayouts are
    // not searched.
    missingId: {
      id = R.id.buttonRequestCode;
      MaterialButton buttonRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestCode == null) {
        break missingId;
      }

      id = R.id.changePhoneButton;
      MaterialButton changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.containerSignInPhone;
      LinearLayout containerSignInPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerSignInPhone == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.resendButton;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resendTextView;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.smsCodeEditText;
      EditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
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

      // Reached only after all ten checks; the cast to LinearLayout is the one remaining failure
      // point.
      return new FragmentSignInPhoneBinding((LinearLayout) rootView, buttonRequestCode, changePhoneButton, containerSignInPhone, phoneEditText, resendButton, resendTextView, signInButton, smsCodeEditText, textInputLayoutPhone, textInputLayoutSmsCode);
    }
    // Maps the stored id back to its package:type/entry name, which is appended to the fixed
    // prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
