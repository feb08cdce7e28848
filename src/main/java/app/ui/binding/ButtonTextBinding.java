/*
 * Binds an already inflated view with a FrameLayout root to its action button and message text.
 * There is no inflate method, so the caller must supply the view, and bind throws
 * NullPointerException naming the first required ID it cannot find.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton actionButton;

  @androidx.annotation.NonNull
  public final TextView messageText;

  private ButtonTextBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull AppCompatButton actionButton,
      @androidx.annotation.NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ButtonTextBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      // A child found under this ID that is not an AppCompatButton fails with ClassCastException
      // on this assignment.
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The text view is found under the ID buttonMessageText although the field is messageText.
      id = R.id.buttonMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      return new ButtonTextBinding((FrameLayout) rootView, actionButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
