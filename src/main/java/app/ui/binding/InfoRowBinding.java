/*
 * Binds a ConstraintLayout row holding a close button, an icon, a nested content layout and four
 * text views, one of them a TightTextView. bind looks up the seven ids in order. It builds the
 * binding only if all are found; otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TightTextView;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconView;

  /**
   * A second ConstraintLayout, found by id under the root and kept separate from rootView even
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TightTextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView badgeText;

  private InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TightTextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Otherwise the cast throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The layout id is infoTitleText while the field is titleText, so an error for this view
      // names infoTitleText. Renaming the field does not change the id that is looked up.
      id = R.id.infoTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TightTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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

      // titleText, priceText and badgeText share a type, so swapping them in this call would still
      // compile yet bind the wrong views to those fields.
      return new InfoRowBinding((ConstraintLayout) rootView, closeButton, iconView, contentLayout,
          titleText, descriptionText, priceText, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
