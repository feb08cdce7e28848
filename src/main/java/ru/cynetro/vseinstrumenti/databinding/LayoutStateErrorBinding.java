/*
 * Gives typed access to the error message text of the layout_state_error_2 view tree; the class
 * name does not match that resource name. inflate builds the tree and passes it to bind, and bind
 * finds the single required child or throws. Callers set the message text through the public
 * field.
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
 * Binding for the layout_state_error_2 layout: a LinearLayout root and the views textViewErrorMessage.
 */
public final class LayoutStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewErrorMessage;

  /**
   * Private, so every instance comes from bind with a non-null message view.
   */
  private LayoutStateErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params while
    // bind still gets the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_state_error_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so a failure here always names textViewErrorMessage.
      id = R.id.textViewErrorMessage;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new LayoutStateErrorBinding((LinearLayout) rootView, textViewErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
