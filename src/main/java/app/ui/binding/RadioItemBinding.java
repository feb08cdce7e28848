/*
 * Binds a FrameLayout root holding an image, a RadioButton and two AppCompatTextViews, each found
 * by id in that order. bind returns the binding only after all four lookups succeed. Otherwise the
 * first absent id is resolved to its resource name and thrown as a NullPointerException. Field
 * names differ from the ids they come from; for example, imageView is read from radio_image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  private RadioItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull RadioButton radioButton, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    // If radio_image is present but radio_button is not, id is R.id.radio_button at the break, and
    // the two text views are never searched.
    missingId: {
      id = R.id.radio_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // The view with this id must be a platform RadioButton or a subclass of it, or the
      // assignment fails with ClassCastException.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new RadioItemBinding((FrameLayout) rootView, imageView, radioButton, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
