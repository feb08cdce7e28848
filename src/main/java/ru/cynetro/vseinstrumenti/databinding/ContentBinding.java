/*
 * Gives typed access to a product card layout: image and placeholder, name and three text lines,
 * several buttons and icons, a button flipper, a counter, an out-of-stock nameplate, a divider and
 * three nested bindings for included sub-layouts. inflate creates the tree and passes it to bind,
 * which resolves the twenty-two children in alphabetical id order and stops at the first absent
 * one. The included advert label, price block and rating are each found as a plain View and then
 * wrapped by their own binding's bind before later lookups continue. The finished holder keeps
 * every reference final, so it always points at the views found when it was bound.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding for the content layout: a LinearLayout root and the views actionButton, advertLabel, authPriceBlock, availabilityButton, buttonContainer, buttonsFlipper, cartButton, compareButton, compareIcon, container, counterView, divider, favoriteButton, favoriteIcon, firstText, imagePlaceholder, nameText, outOfStockNameplate, productImage, rating, secondText, thirdText.
 */
public final class ContentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Nested binding for the included advert label. Its bind only checks for null and casts its root
   * to FrameLayout.
   */
  @NonNull
  public final AdvertLabelBinding advertLabel;

  /**
   * Nested binding for the included price block. Like the advert label, its bind only checks for
   * null and casts its root to FrameLayout.
   */
  @NonNull
  public final AuthPriceBlockBinding authPriceBlock;

  @NonNull
  public final MaterialButton availabilityButton;

  @NonNull
  public final MaterialButton buttonContainer;

  /**
   * Switches between the card's alternative button sets. Callers choose which child is displayed
   * through this reference.
   */
  @NonNull
  public final ViewFlipper buttonsFlipper;

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final MaterialButton compareButton;

  @NonNull
  public final ImageView compareIcon;

  @NonNull
  public final LinearLayout container;

  /**
   * Project-specific view type, so the view found under this id must be a CounterView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CounterView counterView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final TextView nameText;

  /**
   * Project-specific NameplateView. A view with this id of any other class fails the typed
   * assignment in bind.
   */
  @NonNull
  public final NameplateView outOfStockNameplate;

  @NonNull
  public final ImageView productImage;

  /**
   * Nested binding for the included rating layout rather than a single view.
   */
  @NonNull
  public final RatingBinding rating;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private. bind calls it only after all twenty-two lookups and the three nested binds have
   * succeeded.
   */
  private ContentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull AdvertLabelBinding advertLabel, @NonNull AuthPriceBlockBinding authPriceBlock, @NonNull MaterialButton availabilityButton, @NonNull MaterialButton buttonContainer, @NonNull ViewFlipper buttonsFlipper, @NonNull MaterialButton cartButton, @NonNull MaterialButton compareButton, @NonNull ImageView compareIcon, @NonNull LinearLayout container, @NonNull CounterView counterView, @NonNull View divider, @NonNull MaterialButton favoriteButton, @NonNull ImageView favoriteIcon, @NonNull TextView firstText, @NonNull ImageView imagePlaceholder, @NonNull TextView nameText, @NonNull NameplateView outOfStockNameplate, @NonNull ImageView productImage, @NonNull RatingBinding rating, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.advertLabel = advertLabel;
    this.authPriceBlock = authPriceBlock;
    this.availabilityButton = availabilityButton;
    this.buttonContainer = buttonContainer;
    this.buttonsFlipper = buttonsFlipper;
    this.cartButton = cartButton;
    this.compareButton = compareButton;
    this.compareIcon = compareIcon;
    this.container = container;
    this.counterView = counterView;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.firstText = firstText;
    this.imagePlaceholder = imagePlaceholder;
    this.nameText = nameText;
    this.outOfStockNameplate = outOfStockNameplate;
    this.productImage = productImage;
    this.rating = rating;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root's XML layout params are dropped until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the card itself and not the parent. addView runs
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id at the first missing view and skips all
    // later lookups. For example, a missing favoriteButton reports favoriteButton even if
    // thirdText is also absent.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.advertLabel;
      // Searched as a plain View, because the nested binding needs the included root before it can
      // be built.
      View advertLabelView = ViewBindings.findChildViewById(rootView, id);
      if (advertLabelView == null) {
        break missingId;
      }
      // AdvertLabelBinding.bind casts the included root to FrameLayout, so a differently rooted
      // include throws ClassCastException here, before authPriceBlock is looked up.
      AdvertLabelBinding advertLabel = AdvertLabelBinding.bind(advertLabelView);

      id = R.id.authPriceBlock;
      View authPriceBlockView = ViewBindings.findChildViewById(rootView, id);
      if (authPriceBlockView == null) {
        break missingId;
      }
      // The same FrameLayout cast applies to the included price block, and a failure here stops
      // bind before availabilityButton is searched.
      AuthPriceBlockBinding authPriceBlock = AuthPriceBlockBinding.bind(authPriceBlockView);

      id = R.id.availabilityButton;
      MaterialButton availabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (availabilityButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      MaterialButton buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonsFlipper;
      ViewFlipper buttonsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFlipper == null) {
        break missingId;
      }

      id = R.id.cartButton;
      MaterialButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.compareButton;
      MaterialButton compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.compareIcon;
      ImageView compareIcon = ViewBindings.findChildViewById(rootView, id);
      if (compareIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.counterView;
      // Assigning the found view to CounterView fails with ClassCastException if the id belongs to
      // another view class.
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Only the absence of this id can fail here, since the expected type is plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.outOfStockNameplate;
      // Requires a NameplateView under this id. Any other view class fails the assignment with
      // ClassCastException.
      NameplateView outOfStockNameplate = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockNameplate == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.rating;
      // Found as a plain View and then passed to RatingBinding.bind. Any exception from that call
      // surfaces before secondText and thirdText are looked up.
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }
      RatingBinding rating = RatingBinding.bind(ratingView);

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded. The root cast still throws ClassCastException
      // if the card's root element is not a LinearLayout.
      return new ContentBinding((LinearLayout) rootView, actionButton, advertLabel, authPriceBlock, availabilityButton, buttonContainer, buttonsFlipper, cartButton, compareButton, compareIcon, container, counterView, divider, favoriteButton, favoriteIcon, firstText, imagePlaceholder, nameText, outOfStockNameplate, productImage, rating, secondText, thirdText);
    }
    // id still holds the failed lookup, for example R.id.nameText, so the message ends in
    // id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
