/*
 * Inflates the number_already_use layout and gives typed references to its two buttons and its
 * message text. Both inflate overloads end in bind. bind looks each view up by id under the root
 * and builds the binding only when all three are found; otherwise it throws a NullPointerException
 * that names the first id it could not find. The root must be a LinearLayout, because bind casts
 * it to one.
 */
package ru.cynetro.vseinstrumenti.d;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the number_already_use layout: a LinearLayout root and the views buttonCancel, buttonConfirm, textViewMessage.
 */
public final class NumberAlreadyUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final TextView textViewMessage;

  private NumberAlreadyUseBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberAlreadyUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberAlreadyUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the layout params. The view is
    // attached by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.number_already_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberAlreadyUseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. A break therefore leaves it at the first view that was
    // not found, and the message below names that one.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new NumberAlreadyUseBinding((LinearLayout) rootView, buttonCancel, buttonConfirm, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
