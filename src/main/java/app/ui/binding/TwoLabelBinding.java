/*
 * Binds a row whose LinearLayout root holds a button and two text views. bind is the only public
 * way to create the binding: it takes an existing root, finds the three children in a fixed order
 * and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private TwoLabelBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button actionButton, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fields are named differently from their ids: actionButton uses attrsButton, primaryText
      // uses tvAttrsName and secondaryText uses tvAttrsValue. Failures report the id names.
      id = R.id.attrsButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.tvAttrsName;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = R.id.tvAttrsValue;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      // The LinearLayout cast comes after every lookup succeeds, so a missing child is reported
      // before a wrong root type is noticed.
      return new TwoLabelBinding((LinearLayout) rootView, actionButton, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
