/*
 * Gives typed access to the dialog_radio layout: a LinearLayout root holding a confirm button, a
 * RadioGroup and a title TextView. Either inflate overload builds the tree and delegates to bind.
 * bind locates each child by id in a fixed order and throws with the first missing id's resource
 * name. The result is built only when all three views are present.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_radio layout: a LinearLayout root and the views confirmButton, optionGroup, titleView.
 */
public final class DialogRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Only the RadioGroup itself is bound; its radio buttons are not fields here, so callers reach
   * them through the group.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView titleView;

  private DialogRadioBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull RadioGroup optionGroup, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.optionGroup = optionGroup;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root and uses parent only for layout parameters;
    // attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogRadioBinding((LinearLayout) rootView, confirmButton, optionGroup, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the unresolved id, for example the
    // confirmButton entry when that lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
