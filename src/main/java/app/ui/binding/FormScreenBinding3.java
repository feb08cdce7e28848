/*
 * Binds the form_screen layout, rooted in a CoordinatorLayout, to typed fields for its app bar,
 * toolbar, four text-input fields, submit button, message text and the layouts and scroll view
 * around them. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and then pass the root to bind. bind looks up eleven children by id in order and
 * stops at the first missing one, turning its resource name into a NullPointerException message.
 * The root is cast only when the instance is constructed, so a missing child is reported before a
 * wrong root type would be.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FormScreenBinding3 implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputLayoutView firstInputField;

  @NonNull
  public final TextInputLayoutView secondInputField;

  @NonNull
  public final TextInputLayoutView thirdInputField;

  @NonNull
  public final TextInputLayoutView fourthInputField;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final Toolbar toolbar;

  private FormScreenBinding3(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton submitButton, @NonNull TextInputLayoutView firstInputField,
      @NonNull TextInputLayoutView secondInputField, @NonNull TextInputLayoutView thirdInputField,
      @NonNull TextInputLayoutView fourthInputField, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout buttonLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView messageText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.firstInputField = firstInputField;
    this.secondInputField = secondInputField;
    this.thirdInputField = thirdInputField;
    this.fourthInputField = fourthInputField;
    this.formLayout = formLayout;
    this.buttonLayout = buttonLayout;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that a given parent only supplies layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup then fails the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding3 bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several children are
      // absent: the earliest one in this sequence wins.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.firstInputField;
      TextInputLayoutView firstInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstInputField == null) {
        break missingId;
      }

      id = R.id.secondInputField;
      TextInputLayoutView secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.thirdInputField;
      TextInputLayoutView thirdInputField = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputField == null) {
        break missingId;
      }

      id = R.id.fourthInputField;
      TextInputLayoutView fourthInputField = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputField == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens only here, after every child was found.
      return new FormScreenBinding3((CoordinatorLayout) rootView, appBar, submitButton,
          firstInputField, secondInputField, thirdInputField, fourthInputField, formLayout,
          buttonLayout, scrollView, messageText, toolbar);
    }
    // With only the fourth input field absent, for example, the five earlier lookups succeed, id
    // still holds R.id.fourthInputField, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
