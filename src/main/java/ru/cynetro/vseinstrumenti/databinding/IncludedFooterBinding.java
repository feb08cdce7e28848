/*
 * Wraps an inflated included_footer layout: a LinearLayout root holding a label TextView, an inner
 * container LinearLayout and six TextInputLayoutView fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each of the eight children by ID and stops at
 * the first one not found. It then turns that ID into a resource name for the NullPointerException
 * message. The fields of a returned binding are therefore all non-null and fixed for its lifetime.
 */
package ru.cynetro.vseinstrumenti.databinding;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the included_footer layout: a LinearLayout root and the views containerLayout, fifthInputField, firstInputField, fourthInputField, labelText, secondInputField, sixthInputField, thirdInputField.
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextInputLayoutView fifthInputField;

  @NonNull
  public final TextInputLayoutView firstInputField;

  @NonNull
  public final TextInputLayoutView fourthInputField;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputLayoutView secondInputField;

  @NonNull
  public final TextInputLayoutView sixthInputField;

  @NonNull
  public final TextInputLayoutView thirdInputField;

  /**
   * Argument order follows the alphabetical order of the ID names, not the first-to-sixth
   * numbering, so call sites must match it. For example, fifthInputField comes before
   * firstInputField.
   */
  private IncludedFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout, @NonNull TextInputLayoutView fifthInputField, @NonNull TextInputLayoutView firstInputField, @NonNull TextInputLayoutView fourthInputField, @NonNull TextView labelText, @NonNull TextInputLayoutView secondInputField, @NonNull TextInputLayoutView sixthInputField, @NonNull TextInputLayoutView thirdInputField) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.fifthInputField = fifthInputField;
    this.firstInputField = firstInputField;
    this.fourthInputField = fourthInputField;
    this.labelText = labelText;
    this.secondInputField = secondInputField;
    this.sixthInputField = sixthInputField;
    this.thirdInputField = thirdInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_footer, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same alphabetical order. If both fifthInputField and firstInputField
      // are missing, the exception names fifthInputField because it is checked first.
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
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

      id = R.id.fourthInputField;
      TextInputLayoutView fourthInputField = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputField == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.secondInputField;
      TextInputLayoutView secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.sixthInputField;
      TextInputLayoutView sixthInputField = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputField == null) {
        break missingId;
      }

      id = R.id.thirdInputField;
      TextInputLayoutView thirdInputField = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A root of another type raises a
      // ClassCastException here, after all eight lookups have succeeded.
      return new IncludedFooterBinding((LinearLayout) rootView, containerLayout, fifthInputField, firstInputField, fourthInputField, labelText, secondInputField, sixthInputField, thirdInputField);
    }
    // This line is reached only through a break, when id holds the last ID assigned in the block,
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
