/*
 * Binds the primary_action layout, giving typed access to its action button and message text under
 * a LinearLayout root. Both inflate paths end in bind. bind requires both views to be found by id,
 * checking actionButton first, and otherwise throws a NullPointerException carrying the resource
 * name of the missing view.
 */
package app.ui.binding;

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
 * Binding for the primary_action layout: a LinearLayout root and the views actionButton, messageText.
 */
public final class PrimaryActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required; bind never returns a binding without it.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView messageText;

  private PrimaryActionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation; the addView below performs the attach, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.primary_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryActionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup: if actionButton is missing, the message names
    // actionButton even when messageText is missing too.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casts the root, so a non-LinearLayout root throws ClassCastException.
      return new PrimaryActionBinding((LinearLayout) rootView, actionButton, messageText);
    }
    // Converts the failing id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
