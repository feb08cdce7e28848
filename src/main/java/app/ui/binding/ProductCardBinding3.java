/*
 * Binds an inflated card layout rooted in a CardView and exposes its Compose host, button,
 * counter, icons, thumbnail, prices, discount label, flipper and three included sub-layouts. There
 * is no inflate helper, so callers inflate the layout and pass the root to bind. bind makes
 * fourteen lookups by ID in a fixed order and turns each included sub-layout's root into its own
 * binding as soon as it is found. It stops at the first missing ID with a NullPointerException
 * that names the resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding whose required child views are looked up by ID.
 */
public final class ProductCardBinding3 implements ViewBinding {
  /**
   * Shares its name with the bind parameter but is typed as CardView, so getRoot returns the card
   * and callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout badgeFrame;

  /**
   * Nested binding for the view found under R.id.infoBinding; its own views are already resolved
   * when this object exists.
   */
  @NonNull
  public final NameplateBlockBinding infoBinding;

  @NonNull
  public final ImageNameplateBinding detailsBinding;

  @NonNull
  public final ReviewRatingBinding statusBinding;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Only bind calls this; each argument is a view or nested binding that bind has already checked
   * for null.
   */
  private ProductCardBinding3(@NonNull CardView rootView, @NonNull ComposeView composeView,
      @NonNull AppCompatButton button, @NonNull CounterView counterView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull ImageView thumbnail, @NonNull FrameLayout badgeFrame,
      @NonNull NameplateBlockBinding infoBinding, @NonNull ImageNameplateBinding detailsBinding,
      @NonNull ReviewRatingBinding statusBinding, @NonNull TextView priceText,
      @NonNull TextView oldPriceText, @NonNull AppCompatTextView discountText,
      @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.button = button;
    this.counterView = counterView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thumbnail = thumbnail;
    this.badgeFrame = badgeFrame;
    this.infoBinding = infoBinding;
    this.detailsBinding = detailsBinding;
    this.statusBinding = statusBinding;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding3 bind(@NonNull View rootView) {
    // Updated before each of the fourteen lookups; after a break it identifies the one that
    // failed.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.infoBinding;
      View infoBinding = ViewBindings.findChildViewById(rootView, id);
      if (infoBinding == null) {
        break missingId;
      }
      // NameplateBlockBinding.bind checks the included view's own children, so a failure there
      // throws from inside that call with its own missing ID.
      NameplateBlockBinding bindingInfoBinding = NameplateBlockBinding.bind(infoBinding);

      id = R.id.detailsBinding;
      View detailsBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailsBinding == null) {
        break missingId;
      }
      // Runs only after the info include has bound, with the same nested checks.
      ImageNameplateBinding bindingDetailsBinding = ImageNameplateBinding.bind(detailsBinding);

      id = R.id.statusBinding;
      View statusBinding = ViewBindings.findChildViewById(rootView, id);
      if (statusBinding == null) {
        break missingId;
      }
      // The status include is bound last of the three, before the price views are looked up.
      ReviewRatingBinding bindingStatusBinding = ReviewRatingBinding.bind(statusBinding);

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.discountText;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The CardView cast runs after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ProductCardBinding3((CardView) rootView, composeView, button, counterView,
          leftIcon, rightIcon, thumbnail, badgeFrame, bindingInfoBinding, bindingDetailsBinding,
          bindingStatusBinding, priceText, oldPriceText, discountText, flipper);
    }
    // Reached only through break, with id still set to the lookup that returned null, for example
    // R.id.flipper when every earlier view exists but the flipper does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
