/*
 * Maps the activity_confirm_phone layout onto typed fields, so callers reach its views without
 * their own id lookups. An instance comes from one of the two inflate methods, which inflate the
 * layout and pass its root to bind. It can also come from bind called directly on a tree inflated
 * elsewhere. bind looks up each required child by id in a fixed order and either builds the object
 * with all eight views or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_confirm_phone layout: a LinearLayout root and the views buttonConfirmPhone, buttonResendCode, editTextSmsCode, layoutContent, textInputLayoutSmsCode, textViewConfirmPhoneHint, textViewResendCodeHint, toolbar.
 */
public final class ActivityConfirmPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and read through getRoot rather than exposed as one of
   * the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmPhone;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final EditText editTextSmsCode;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextInputLayout textInputLayoutSmsCode;

  @NonNull
  public final TextView textViewConfirmPhoneHint;

  @NonNull
  public final TextView textViewResendCodeHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityConfirmPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonConfirmPhone, @NonNull MaterialButton buttonResendCode, @NonNull EditText editTextSmsCode, @NonNull LinearLayout layoutContent, @NonNull TextInputLayout textInputLayoutSmsCode, @NonNull TextView textViewConfirmPhoneHint, @NonNull TextView textViewResendCodeHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirmPhone = buttonConfirmPhone;
    this.buttonResendCode = buttonResendCode;
    this.editTextSmsCode = editTextSmsCode;
    this.layoutContent = layoutContent;
    this.textInputLayoutSmsCode = textInputLayoutSmsCode;
    this.textViewConfirmPhoneHint = textViewConfirmPhoneHint;
    this.textViewResendCodeHint = textViewResendCodeHint;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which the cast in bind
   * guarantees.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no container from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only as a source of layout params; false keeps the inflater
    // from attaching, leaving that to the addView below.
    View root = inflater.inflate(R.layout.activity_confirm_phone, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonConfirmPhone;
      // findChildViewById looks among the descendants of rootView and returns null when none has
      // the id; a match of another type makes this assignment throw ClassCastException instead.
      MaterialButton buttonConfirmPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmPhone == null) {
        break missingId;
      }

      id = R.id.buttonResendCode;
      MaterialButton buttonResendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.editTextSmsCode;
      EditText editTextSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSmsCode == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSmsCode;
      TextInputLayout textInputLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSmsCode == null) {
        break missingId;
      }

      id = R.id.textViewConfirmPhoneHint;
      TextView textViewConfirmPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmPhoneHint == null) {
        break missingId;
      }

      id = R.id.textViewResendCodeHint;
      TextView textViewResendCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendCodeHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityConfirmPhoneBinding((LinearLayout) rootView, buttonConfirmPhone, buttonResendCode, editTextSmsCode, layoutContent, textInputLayoutSmsCode, textViewConfirmPhoneHint, textViewResendCodeHint, toolbar);
    }
    // Reached only by a break: if buttonConfirmPhone and buttonResendCode exist but
    // editTextSmsCode does not, id is R.id.editTextSmsCode and getResourceName yields its full
    // name, in the form package:id/editTextSmsCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
