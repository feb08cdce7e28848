/*
 * Wraps an inflated LinearLayout that holds a text input view, a radio group and a title, exposing
 * them as typed fields. Callers inflate the layout themselves and pass the root to bind. bind
 * finds the three children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class TextInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView textInput;

  /**
   * Found under the id textInputRadioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Found under the id textInputTitle.
   */
  @NonNull
  public final TextView titleText;

  private TextInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView textInput,
      @NonNull RadioGroup radioGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order is textInput, textInputRadioGroup, textInputTitle. If the title and the radio group
   * are both absent, only textInputRadioGroup is reported, because it is searched first.
   */
  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.textInput;
      TextInputLayoutView textInput = (TextInputLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputRadioGroup;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textInputTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children are found.
      return new TextInputBinding((LinearLayout) rootView, textInput, radioGroup, titleText);
    }
    // The integer id of the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
