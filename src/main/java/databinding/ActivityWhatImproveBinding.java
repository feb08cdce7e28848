/*
 * Binds the what-improve form screen: a root LinearLayout containing a NestedScrollView, four
 * EditText fields, four TextInputLayouts whose names echo them, an agreement TextView, a send
 * button and a toolbar. inflate creates the tree and forwards it to bind, which resolves all
 * twelve ids in alphabetical field order and constructs the binding only when every one is found.
 * The first absent id aborts with a NullPointerException carrying its resource name, so callers
 * never receive a partly filled binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_what_improve layout: a LinearLayout root and the views buttonSendReview, editTextEmail, editTextName, editTextPhone, editTextWhatImprove, scrollView, textInputLayoutEmail, textInputLayoutName, textInputLayoutPhone, textInputLayoutWhatImprove, textViewAgreement, toolbar.
 */
public final class ActivityWhatImproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSendReview;

  /**
   * Edit fields and their TextInputLayouts are separate fields; nothing in this class links an
   * EditText to its layout, so any pairing of editTextEmail with textInputLayoutEmail is made by
   * the caller.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextWhatImprove;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutWhatImprove;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so only bind can build an instance, after every lookup has returned non-null.
   */
  private ActivityWhatImproveBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSendReview, @NonNull EditText editTextEmail, @NonNull EditText editTextName, @NonNull EditText editTextPhone, @NonNull EditText editTextWhatImprove, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutName, @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputLayout textInputLayoutWhatImprove, @NonNull TextView textViewAgreement, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSendReview = buttonSendReview;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.editTextWhatImprove = editTextWhatImprove;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutWhatImprove = textInputLayoutWhatImprove;
    this.textViewAgreement = textViewAgreement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatImproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root's layout_ attributes produce no
    // LayoutParams and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams; attaching waits for the explicit addView, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_what_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatImproveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; each sets id first, so a break leaves
      // the failing id behind for the message.
      id = R.id.buttonSendReview;
      MaterialButton buttonSendReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReview == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      // findChildViewById's result is cast to EditText at this assignment; a view of another class
      // under this id throws ClassCastException rather than breaking out.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextWhatImprove;
      EditText editTextWhatImprove = ViewBindings.findChildViewById(rootView, id);
      if (editTextWhatImprove == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById searches the whole subtree, so views nested inside scrollView are still
      // found from rootView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutName;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutWhatImprove;
      TextInputLayout textInputLayoutWhatImprove = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutWhatImprove == null) {
        break missingId;
      }

      id = R.id.textViewAgreement;
      TextView textViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root is cast to LinearLayout without a check.
      return new ActivityWhatImproveBinding((LinearLayout) rootView, buttonSendReview, editTextEmail, editTextName, editTextPhone, editTextWhatImprove, scrollView, textInputLayoutEmail, textInputLayoutName, textInputLayoutPhone, textInputLayoutWhatImprove, textViewAgreement, toolbar);
    }
    // For example, if every view exists except textViewAgreement, id equals R.id.textViewAgreement
    // here and the message ends with id/textViewAgreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
