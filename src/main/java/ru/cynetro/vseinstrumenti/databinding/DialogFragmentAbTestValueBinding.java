/*
 * Gives typed access to the dialog_fragment_ab_test_value layout: a LinearLayout root with two
 * MaterialButtons, an EditText and a TextInputLayout. inflate builds the tree and hands the root
 * to bind. bind resolves the four ids in a fixed order and stops at the first one that is missing.
 * That id's resource name goes into a NullPointerException, so no binding is returned with a null
 * field.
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
 * Binding for the dialog_fragment_ab_test_value layout: a LinearLayout root and the views cancelButton, editText, inputLayout, okButton.
 */
public final class DialogFragmentAbTestValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * editText and inputLayout are found separately by their own ids, and bind does not check how
   * one is nested in the other.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButton okButton;

  private DialogFragmentAbTestValueBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull EditText editText, @NonNull TextInputLayout inputLayout, @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAbTestValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAbTestValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_ab_test_value, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAbTestValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editText;
      // The generic lookup is cast to EditText at this assignment; a view with this id of an
      // unrelated class throws ClassCastException rather than being reported as missing.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of this layout.
      return new DialogFragmentAbTestValueBinding((LinearLayout) rootView, cancelButton, editText, inputLayout, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry name of the first id whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
