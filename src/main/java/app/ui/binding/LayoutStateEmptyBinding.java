/*
 * Binds layout_state_empty, a LinearLayout root with a message TextView and an action Button. The
 * single three-argument inflate creates the tree and passes it to bind. bind looks up the message
 * and then the button before building the holder. A missing view raises a NullPointerException
 * that carries its resource name.
 */
package app.ui.binding;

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
 * Binding for layout_state_empty: the text of an empty list and its action button.
 */
public final class LayoutStateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Declared as a plain Button, so any Button subclass under R.id.buttonAction also satisfies the
   * lookup.
   */
  @NonNull
  public final Button buttonAction;

  private LayoutStateEmptyBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView textViewMessage,
      @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the root is added to it by the
    // addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateEmptyBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      // If textViewMessage is absent, buttonAction is never searched and the message names
      // textViewMessage.
      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }
      return new LayoutStateEmptyBinding((LinearLayout) rootView, textViewMessage, buttonAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
