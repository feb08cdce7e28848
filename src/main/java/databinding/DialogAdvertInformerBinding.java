/*
 * Gives typed access to two buttons and two text views in the dialog_advert_informer layout.
 * inflate creates the LinearLayout-rooted tree. bind resolves buttonClose, buttonCopyToken,
 * textViewText and textViewTitle in that order, throwing a NullPointerException that names the
 * first absent id. The returned object only holds references and sets up no listeners or text.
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
 * Binding for the dialog_advert_informer layout: a LinearLayout root and the views buttonClose, buttonCopyToken, textViewText, textViewTitle.
 */
public final class DialogAdvertInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonCopyToken;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  private DialogAdvertInformerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonCopyToken, @NonNull TextView textViewText, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonCopyToken = buttonCopyToken;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertInformerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_advert_informer, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent as true must also pass a parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertInformerBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id is the one just searched: if buttonCopyToken is missing, buttonClose has
    // been found and the two text views are skipped.
    missingId: {
      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonCopyToken;
      MaterialButton buttonCopyToken = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyToken == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogAdvertInformerBinding((LinearLayout) rootView, buttonClose, buttonCopyToken, textViewText, textViewTitle);
    }
    // Only reached through a break; the int id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
