/*
 * Inflates the restore_password layout and gives typed references to its send button, e-mail
 * field, the field's TextInputLayout and the toolbar. Both inflate overloads end in bind. bind
 * looks up all four views by id under the root and builds the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package ru.cynetro.vseinstrumenti.d;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the restore_password layout: a LinearLayout root and the views buttonSend, editEmail, textInputLayoutEmail, toolbar.
 */
public final class RestorePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final Toolbar toolbar;

  private RestorePasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSend, @NonNull EditText editEmail, @NonNull TextInputLayout textInputLayoutEmail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editEmail = editEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. The view is attached by hand just below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below rootView and skips rootView itself. Views are
    // checked in field order, and id keeps the last id tried, so the exception text names the
    // first missing view.
    missingId: {
      id = R.id.buttonSend;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RestorePasswordBinding((LinearLayout) rootView, buttonSend, editEmail, textInputLayoutEmail, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
