/*
 * Finds and holds typed references to the views of the product_card_2 layout, under a LinearLayout
 * root. inflate builds that layout and passes its root to bind; bind can also be called on an
 * existing tree, for example a recycled row. bind looks up each required view by its id in a fixed
 * order, stops at the first one that is missing, and throws naming that id. bind only locates
 * views: it sets no text, image, rating, listener or flipper child, so every view keeps what the
 * layout gave it until a caller changes it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the product_card_2 layout: a LinearLayout root and the views actionButton, actionsLayout, avatar, badgeFrame, bannerImage, buyButton, captionText, cartButton, containerLayout, contentFlipper, counterView, descriptionText, firstNameplate, iconImage, imageMain, imageSecond, imageThird, imageView, nameplate, nameplateFirst, nameplateSecond, oldPriceText, priceText, ratingBar, secondNameplate, specsLayout, subtitleText, titleText.
 */
public final class ProductCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NameplateView firstNameplate;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final NameplateView nameplateFirst;

  @NonNull
  public final NameplateView nameplateSecond;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final NameplateView secondNameplate;

  @NonNull
  public final LinearLayout specsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and the argument order in bind's final call must match this parameter
   * list exactly. Many parameters share a type, such as ImageView or MaterialButton, so a swapped
   * pair would still compile but bind the wrong views.
   */
  private ProductCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull LinearLayout actionsLayout, @NonNull ImageView avatar, @NonNull FrameLayout badgeFrame, @NonNull ImageView bannerImage, @NonNull MaterialButton buyButton, @NonNull TextView captionText, @NonNull MaterialButton cartButton, @NonNull LinearLayout containerLayout, @NonNull ViewFlipper contentFlipper, @NonNull CounterView counterView, @NonNull TextView descriptionText, @NonNull NameplateView firstNameplate, @NonNull ImageView iconImage, @NonNull ImageView imageMain, @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageView, @NonNull NameplateView nameplate, @NonNull NameplateView nameplateFirst, @NonNull NameplateView nameplateSecond, @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull RatingBar ratingBar, @NonNull NameplateView secondNameplate, @NonNull LinearLayout specsLayout, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionsLayout = actionsLayout;
    this.avatar = avatar;
    this.badgeFrame = badgeFrame;
    this.bannerImage = bannerImage;
    this.buyButton = buyButton;
    this.captionText = captionText;
    this.cartButton = cartButton;
    this.containerLayout = containerLayout;
    this.contentFlipper = contentFlipper;
    this.counterView = counterView;
    this.descriptionText = descriptionText;
    this.firstNameplate = firstNameplate;
    this.iconImage = iconImage;
    this.imageMain = imageMain;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageView = imageView;
    this.nameplate = nameplate;
    this.nameplateFirst = nameplateFirst;
    this.nameplateSecond = nameplateSecond;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.ratingBar = ratingBar;
    this.secondNameplate = secondNameplate;
    this.specsLayout = specsLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, not a copy, so it is the view to add to a parent
    // or return from a fragment.
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the card's own root instead of parent; a non-null
    // parent still supplies LayoutParams. When attachToParent is true, addView attaches it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.product_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the code after the block can still read the id
    // that failed.
    int id;
    // The block finishes only through the return at its end. Each break skips that return and
    // falls through to the exception, so reaching the code after the block always means a view was
    // missing.
    missingId: {
      // Lookups run in alphabetical order of field name. When several views are missing, only the
      // first one in this order is reported.
      id = R.id.actionButton;
      // The lookup takes its result type from the local variable. If a view with this id exists
      // but is of another class, a ClassCastException is raised here instead of the missing-view
      // exception.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.buyButton;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.cartButton;
      MaterialButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.contentFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.counterView;
      // CounterView is a custom view type; it is found and cast like any platform widget, with no
      // extra setup here.
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.firstNameplate;
      // firstNameplate and nameplateFirst, like secondNameplate and nameplateSecond, use separate
      // ids, so each is looked up and checked on its own and any of them can be the one reported
      // as missing.
      NameplateView firstNameplate = ViewBindings.findChildViewById(rootView, id);
      if (firstNameplate == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageMain;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameplate;
      // If the layout reuses one id for several views, the first match found under rootView is the
      // one bound.
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.nameplateFirst;
      NameplateView nameplateFirst = ViewBindings.findChildViewById(rootView, id);
      if (nameplateFirst == null) {
        break missingId;
      }

      id = R.id.nameplateSecond;
      NameplateView nameplateSecond = ViewBindings.findChildViewById(rootView, id);
      if (nameplateSecond == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondNameplate;
      NameplateView secondNameplate = ViewBindings.findChildViewById(rootView, id);
      if (secondNameplate == null) {
        break missingId;
      }

      id = R.id.specsLayout;
      LinearLayout specsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specsLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Passing any other root class to bind fails
      // here with a ClassCastException, even after every child lookup has succeeded.
      return new ProductCardBinding((LinearLayout) rootView, actionButton, actionsLayout, avatar, badgeFrame, bannerImage, buyButton, captionText, cartButton, containerLayout, contentFlipper, counterView, descriptionText, firstNameplate, iconImage, imageMain, imageSecond, imageThird, imageView, nameplate, nameplateFirst, nameplateSecond, oldPriceText, priceText, ratingBar, secondNameplate, specsLayout, subtitleText, titleText);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing titleText, the
    // message ends in ":id/titleText", preceded by the package.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
