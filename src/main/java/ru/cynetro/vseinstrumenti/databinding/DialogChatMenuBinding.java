/*
 * Gives typed access to the dialog_chat_menu layout, holding its LinearLayout root and six child
 * views as final fields set once. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each child by id in a fixed
 * order inside one labeled block. The first missing view exits the block, and the method throws
 * with that view's resource name, so a binding exists only when all six were found.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the dialog_chat_menu layout: a LinearLayout root and the views captionText, contentLayout, extraText, footerText, titleText, valueText.
 */
public final class DialogChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the six view
   * fields is ever null.
   */
  private DialogChatMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull LinearLayout contentLayout, @NonNull TextView extraText, @NonNull TextView footerText, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.extraText = extraText;
    this.footerText = footerText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id holding the first
    // absent view. If both contentLayout and footerText are missing, contentLayout is checked
    // first and is the one reported.
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; a root of any other type
      // fails here with ClassCastException.
      return new DialogChatMenuBinding((LinearLayout) rootView, captionText, contentLayout, extraText, footerText, titleText, valueText);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
