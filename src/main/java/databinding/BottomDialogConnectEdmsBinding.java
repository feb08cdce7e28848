/*
 * Exposes the three views of bottom_dialog_connect_edms: two text views and an action button,
 * under a LinearLayout root. Inflation creates the tree and passes it to bind. bind looks up the
 * children one by one and stops at the first absent id. The binding only exists once all three are
 * found, and the root is returned through getRoot for use as the content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the bottom_dialog_connect_edms layout: a LinearLayout root and the views textViewText, textViewTitle, buttonAction.
 */
public final class BottomDialogConnectEdmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Button buttonAction;

  private BottomDialogConnectEdmsBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewText, @NonNull TextView textViewTitle, @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogConnectEdmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogConnectEdmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_connect_edms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogConnectEdmsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order textViewText, textViewTitle, buttonAction. For example, if
    // textViewTitle is absent, id equals R.id.textViewTitle at the break, the error names it, and
    // buttonAction is never searched for.
    missingId: {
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

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new BottomDialogConnectEdmsBinding((LinearLayout) rootView, textViewText, textViewTitle, buttonAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
