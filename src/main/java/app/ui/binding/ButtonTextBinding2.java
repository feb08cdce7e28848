/*
 * Gives typed access to a Button and a TextView inside an already inflated LinearLayout, so
 * callers find each child once and then read fields. The only way to build an instance is bind,
 * which looks up button and then label under rootView. It throws a NullPointerException naming the
 * first of those ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.vseinstrumenti.R;

public final class ButtonTextBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  private ButtonTextBinding2(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The final cast requires rootView itself to be a LinearLayout. Another root type throws
   * ClassCastException, not the missing-view error, and only after both children were found.
   */
  @NonNull
  public static ButtonTextBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonTextBinding2((LinearLayout) rootView, button, label);
    }
    // getResourceName turns the integer id left by the failed lookup into its resource name, so
    // the message shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
