/*
 * Gives typed access to the dialog_error_file layout, holding its LinearLayout root and two
 * TextViews. inflate builds the tree from the resource and passes the root to bind. bind resolves
 * both ids and builds the binding only if both views exist; otherwise it throws with the missing
 * view's resource name.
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
 * Binding for the dialog_error_file layout: a LinearLayout root and the views subtitleText, titleText.
 */
public final class DialogErrorFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, with both text views already confirmed present.
   */
  private DialogErrorFileBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root even when parent is given, and parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_error_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // subtitleText is looked up before titleText, so when both are missing the exception names
      // subtitleText.
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogErrorFileBinding((LinearLayout) rootView, subtitleText, titleText);
    }
    // The numeric id is turned back into its resource name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
