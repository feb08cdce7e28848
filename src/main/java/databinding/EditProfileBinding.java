/*
 * Wraps the edit_profile screen tree and keeps typed references to sixteen of its descendants: two
 * TextViews, six EditTexts with six matching TextInputLayouts, a NestedScrollView and a Toolbar.
 * The inflate overloads create the tree and pass its root to bind. bind searches for each child by
 * ID in alphabetical order and stops at the first absent one, throwing a NullPointerException that
 * names it. Only when every lookup succeeds is the private constructor called, so each public
 * field of an instance is non-null and fixed for its lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the edit_profile layout: a LinearLayout root and the views changePhone, deleteAccount, editTextEmail, editTextFirstName, editTextLastName, editTextPatronymic, editTextPhone, editTextPhoneAdditional, scrollView, textInputLayoutEmail, textInputLayoutFirstName, textInputLayoutLastName, textInputLayoutPatronymic, textInputLayoutPhone, textInputLayoutPhoneAdditional, toolbar.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final TextView deleteAccount;

  /**
   * The EditText fields are looked up separately from the TextInputLayout fields, so bind only
   * checks that each ID exists somewhere under the root, not that an EditText sits inside its
   * matching layout.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextPatronymic;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextPhoneAdditional;

  /**
   * Typed as the androidx NestedScrollView, so a plain ScrollView under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The six TextInputLayout fields pair by name with the six EditText fields; bind requires all of
   * them even where the layout might not use a hint or error.
   */
  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutPatronymic;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutPhoneAdditional;

  /**
   * Typed as the androidx.appcompat Toolbar; a view of the platform Toolbar class under this ID
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes seventeen views, the root followed by the sixteen children in the same order bind looks
   * them up. Swapping two arguments of the same type would compile and silently bind the wrong
   * views.
   */
  private EditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView changePhone, @NonNull TextView deleteAccount, @NonNull EditText editTextEmail, @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName, @NonNull EditText editTextPatronymic, @NonNull EditText editTextPhone, @NonNull EditText editTextPhoneAdditional, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutFirstName, @NonNull TextInputLayout textInputLayoutLastName, @NonNull TextInputLayout textInputLayoutPatronymic, @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutPhoneAdditional, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changePhone = changePhone;
    this.deleteAccount = deleteAccount;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPatronymic = editTextPatronymic;
    this.editTextPhone = editTextPhone;
    this.editTextPhoneAdditional = editTextPhoneAdditional;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutPatronymic = textInputLayoutPatronymic;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutPhoneAdditional = textInputLayoutPhoneAdditional;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means this returns the inflated LinearLayout root, which is what bind
    // expects to cast.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      // Adding to the parent is done by hand and needs a non-null parent when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen steps sets id before searching, so a null result jumps past the
    // constructor with id naming the failed view. For example, if editTextPhone is missing, the
    // six EditText and TextInputLayout lookups after it, the scrollView lookup and the toolbar
    // lookup never run. The message then names editTextPhone even if later views are also missing.
    missingId: {
      id = R.id.changePhone;
      // The search result is cast to the local variable's type, so a view under this ID with the
      // wrong class throws ClassCastException here rather than taking the missing-ID path.
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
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

      id = R.id.editTextPatronymic;
      EditText editTextPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (editTextPatronymic == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextPhoneAdditional;
      EditText editTextPhoneAdditional = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneAdditional == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The lookup is by ID, so scrollView is found even though other fields may sit inside it in
      // the tree.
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

      id = R.id.textInputLayoutPatronymic;
      TextInputLayout textInputLayoutPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPatronymic == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhoneAdditional;
      TextInputLayout textInputLayoutPhoneAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhoneAdditional == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the last lookup; reaching the return means all sixteen children were present.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and passes the children in the constructor's parameter
      // order.
      return new EditProfileBinding((LinearLayout) rootView, changePhone, deleteAccount, editTextEmail, editTextFirstName, editTextLastName, editTextPatronymic, editTextPhone, editTextPhoneAdditional, scrollView, textInputLayoutEmail, textInputLayoutFirstName, textInputLayoutLastName, textInputLayoutPatronymic, textInputLayoutPhone, textInputLayoutPhoneAdditional, toolbar);
    }
    // getResourceName turns the failed int ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
