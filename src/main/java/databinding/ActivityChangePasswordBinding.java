/*
 * Ties the activity_change_password layout to typed fields for the three password inputs, their
 * TextInputLayout wrappers, the scroll view and the toolbar. Callers either inflate a new tree,
 * which then goes through bind, or call bind on a tree that already exists. bind checks the
 * children one id at a time and stops at the first one it cannot find, so a binding exists only
 * when all of them are present.
 */
package databinding;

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
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_change_password layout: a LinearLayout root and the views newPasswordEditText, oldPasswordEditText, repeatNewPasswordEditText, scrollView, textInputLayoutNewPassword, textInputLayoutOldPassword, textInputLayoutRepeatNewPassword, toolbar.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it as the LinearLayout type
   * instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText repeatNewPasswordEditText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Each input and its wrapping TextInputLayout are separate fields, each found by its own id, so
   * a caller can set an error on the wrapper and read text from the field independently.
   */
  @NonNull
  public final TextInputLayout textInputLayoutNewPassword;

  @NonNull
  public final TextInputLayout textInputLayoutOldPassword;

  @NonNull
  public final TextInputLayout textInputLayoutRepeatNewPassword;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText newPasswordEditText, @NonNull EditText oldPasswordEditText, @NonNull EditText repeatNewPasswordEditText, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutNewPassword, @NonNull TextInputLayout textInputLayoutOldPassword, @NonNull TextInputLayout textInputLayoutRepeatNewPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.repeatNewPasswordEditText = repeatNewPasswordEditText;
    this.scrollView = scrollView;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
    this.textInputLayoutOldPassword = textInputLayoutOldPassword;
    this.textInputLayoutRepeatNewPassword = textInputLayoutRepeatNewPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a window or container, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only in the step below, never by the inflater, so the order is
    // always inflate, optional addView, then bind.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so whichever lookup fails leaves its own id here for the error
    // message.
    int id;
    missingId: {
      id = R.id.newPasswordEditText;
      // Each lookup returns null when no view with that id exists below the root, and the check
      // after it turns that into a jump to the throw.
      EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      EditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.repeatNewPasswordEditText;
      EditText repeatNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassword;
      TextInputLayout textInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOldPassword;
      TextInputLayout textInputLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOldPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRepeatNewPassword;
      TextInputLayout textInputLayoutRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRepeatNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of the constructor's arguments is
      // null.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, newPasswordEditText, oldPasswordEditText, repeatNewPasswordEditText, scrollView, textInputLayoutNewPassword, textInputLayoutOldPassword, textInputLayoutRepeatNewPassword, toolbar);
    }
    // If only the repeat field is missing, the lookups for the new and old fields pass, id is
    // R.id.repeatNewPasswordEditText, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
