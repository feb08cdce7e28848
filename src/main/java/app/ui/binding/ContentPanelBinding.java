/*
 * Binds an existing view tree whose ConstraintLayout root holds a button, an image, four text
 * views and an included section wrapped by FlexboxTextBinding. There is no inflate method here, so
 * callers obtain the root elsewhere and pass it to bind. bind looks children up in a fixed order
 * and throws, naming the first missing id. The layout field is the same object as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ContentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FlexboxTextBinding includedBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView badgeText;

  private ContentPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button actionButton,
      @NonNull final FlexboxTextBinding includedBinding, @NonNull final ImageView imageView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView priceText, @NonNull final TextView badgeText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
    this.imageView = imageView;
    this.layout = this.rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.includedBinding;
      View _includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (_includedBinding == null) {
        break missingId;
      }
      // The included section is bound as soon as it is found, before imageView is checked.
      // Anything FlexboxTextBinding.bind throws therefore comes out ahead of the later missing-id
      // checks.
      FlexboxTextBinding includedBinding = FlexboxTextBinding.bind(_includedBinding);
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The root is cast midway through the lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException, even when titleText or later views are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }
      return new ContentPanelBinding(layout, actionButton, includedBinding, imageView, titleText,
          subtitleText, priceText, badgeText);
    }
    // getResourceName turns the last id tried into its full package:type/entry name, so the
    // message names the layout id rather than the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
