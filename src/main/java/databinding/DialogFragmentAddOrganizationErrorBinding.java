/*
 * Gives typed access to the close button and message text of the
 * dialog_fragment_add_organization_error layout. Either inflate overload creates the
 * LinearLayout-rooted tree and calls bind. bind finds buttonClose and then textViewMessage,
 * throwing a NullPointerException naming the first missing id. The binding keeps final references
 * to the root and both views.
 */
package databinding;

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
 * Binding for the dialog_fragment_add_organization_error layout: a LinearLayout root and the views buttonClose, textViewMessage.
 */
public final class DialogFragmentAddOrganizationErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final TextView textViewMessage;

  private DialogFragmentAddOrganizationErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonClose, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddOrganizationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag yield a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddOrganizationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_add_organization_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddOrganizationErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break after the buttonClose check names buttonClose,
    // and textViewMessage is not searched.
    missingId: {
      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; it runs only once both children are found.
      return new DialogFragmentAddOrganizationErrorBinding((LinearLayout) rootView, buttonClose, textViewMessage);
    }
    // Only reached through a break; the resource name makes the exception text name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
