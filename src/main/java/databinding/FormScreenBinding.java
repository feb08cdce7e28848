/*
 * Binds the fifteen required views of the form_screen_2 layout, a toolbar, texts, buttons, a
 * scroll view and several TextInputLayoutView inputs, under one LinearLayout root. inflate creates
 * the tree and hands it to bind. bind checks every id in alphabetical order and throws on the
 * first one missing, so a partial binding is never returned. Fields are public and final, so
 * callers read the views directly but cannot swap them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the form_screen_2 layout: a LinearLayout root and the views actionButton, fifthInputField, firstInputField, firstInputLayout, formLayout, fourthInputField, messageText, scrollView, secondInputLayout, sixthInputField, submitButton, subtitleText, thirdInputField, titleText, toolbar.
 */
public final class FormScreenBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; it is the same object as the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputLayoutView fifthInputField;

  @NonNull
  public final TextInputLayoutView firstInputField;

  @NonNull
  public final TextInputLayoutView firstInputLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputLayoutView fourthInputField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayoutView secondInputLayout;

  /**
   * Typed as plain View, unlike the other inputs, so only View methods are available without a
   * cast. Because of this, bind accepts a view of any class under this id.
   */
  @NonNull
  public final View sixthInputField;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputLayoutView thirdInputField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private FormScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextInputLayoutView fifthInputField, @NonNull TextInputLayoutView firstInputField, @NonNull TextInputLayoutView firstInputLayout, @NonNull LinearLayout formLayout, @NonNull TextInputLayoutView fourthInputField, @NonNull TextView messageText, @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView secondInputLayout, @NonNull View sixthInputField, @NonNull MaterialButton submitButton, @NonNull TextView subtitleText, @NonNull TextInputLayoutView thirdInputField, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fifthInputField = fifthInputField;
    this.firstInputField = firstInputField;
    this.firstInputLayout = firstInputLayout;
    this.formLayout = formLayout;
    this.fourthInputField = fourthInputField;
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.secondInputLayout = secondInputLayout;
    this.sixthInputField = sixthInputField;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.thirdInputField = thirdInputField;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource used is form_screen_2, whatever the class name suggests. Attachment is
    // deferred so the root itself is returned; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.form_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every missing view into a single exit point whose message names the
    // id that failed.
    missingId: {
      // Checks run alphabetically, from actionButton first to toolbar last. A layout missing both
      // scrollView and toolbar reports scrollView, since that lookup comes earlier.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fifthInputField;
      TextInputLayoutView fifthInputField = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputField == null) {
        break missingId;
      }

      id = R.id.firstInputField;
      TextInputLayoutView firstInputField = ViewBindings.findChildViewById(rootView, id);
      if (firstInputField == null) {
        break missingId;
      }

      // firstInputLayout and firstInputField are separate ids and both are required, even though
      // they share the TextInputLayoutView type.
      id = R.id.firstInputLayout;
      TextInputLayoutView firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.fourthInputField;
      TextInputLayoutView fourthInputField = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputField == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayoutView secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.sixthInputField;
      // The generic lookup infers View here, so no class check is applied to this view.
      View sixthInputField = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdInputField;
      TextInputLayoutView thirdInputField = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type is the appcompat one; a framework Toolbar under this id would fail the
      // cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the
      // TextInputLayoutView type, so swapping two of them here would still compile but would mix
      // up fields.
      return new FormScreenBinding((LinearLayout) rootView, actionButton, fifthInputField, firstInputField, firstInputLayout, formLayout, fourthInputField, messageText, scrollView, secondInputLayout, sixthInputField, submitButton, subtitleText, thirdInputField, titleText, toolbar);
    }
    // Reached only through a break; id then holds the failing lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
