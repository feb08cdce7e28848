/*
 * Binds a CardView-rooted layout into twenty-one typed child references, four of which are
 * bindings of included sub-layouts rather than plain views. bind looks up each child by id in a
 * fixed order. For layoutRating, priceForCountryView, productRating and textStockAvailability, it
 * finds the raw view, passes it straight to the matching binding class's bind, and keeps that
 * result instead of the view. The private constructor runs only after every lookup has succeeded.
 * The first absent child stops the sequence with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ProductCardBinding10 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ComposeView buttonsLayout;

  @NonNull
  public final Button cartButton;

  @NonNull
  public final Button fastCartButton;

  @NonNull
  public final Button lastItemsButton;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final FrameLayout deliveryTypeContainer;

  @NonNull
  public final ImageView featuredImageView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatImageView shareButton;

  /**
   * Holds the binding built from the view with id layoutRating, not that View itself.
   */
  @NonNull
  public final LayoutRatingBinding layoutRating;

  @NonNull
  public final FrameLayout layoutStubPrice;

  @NonNull
  public final FrameLayout layoutStubStockAvailability;

  /**
   * Holds a ViewFlipperBinding built from the view found under priceForCountryView, not the raw
   * view.
   */
  @NonNull
  public final ViewFlipperBinding priceForCountryView;

  /**
   * Holds a ReviewRatingBinding built from the productRating view.
   */
  @NonNull
  public final ReviewRatingBinding productRating;

  @NonNull
  public final NameplateView productValuesTextView;

  @NonNull
  public final NameplateView productValuesTextView2;

  @NonNull
  public final TextView summaryTextView;

  /**
   * Holds an ImageFrameBinding built from the textStockAvailability view.
   */
  @NonNull
  public final ImageFrameBinding textStockAvailability;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this constructor, and only after every lookup and nested bind has completed;
   * it stores each argument in the field of the same name.
   */
  private ProductCardBinding10(@NonNull CardView rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ComposeView buttonsLayout,
      @NonNull Button cartButton, @NonNull Button fastCartButton, @NonNull Button lastItemsButton,
      @NonNull CounterView counterView, @NonNull FrameLayout deliveryTypeContainer,
      @NonNull ImageView featuredImageView, @NonNull ShapeableImageView imageView,
      @NonNull AppCompatImageView likeButton, @NonNull AppCompatImageView shareButton,
      @NonNull LayoutRatingBinding layoutRating, @NonNull FrameLayout layoutStubPrice,
      @NonNull FrameLayout layoutStubStockAvailability,
      @NonNull ViewFlipperBinding priceForCountryView,
      @NonNull ReviewRatingBinding productRating,
      @NonNull NameplateView productValuesTextView,
      @NonNull NameplateView productValuesTextView2, @NonNull TextView summaryTextView,
      @NonNull ImageFrameBinding textStockAvailability, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.buttonsLayout = buttonsLayout;
    this.cartButton = cartButton;
    this.fastCartButton = fastCartButton;
    this.lastItemsButton = lastItemsButton;
    this.counterView = counterView;
    this.deliveryTypeContainer = deliveryTypeContainer;
    this.featuredImageView = featuredImageView;
    this.imageView = imageView;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.layoutRating = layoutRating;
    this.layoutStubPrice = layoutStubPrice;
    this.layoutStubStockAvailability = layoutStubStockAvailability;
    this.priceForCountryView = priceForCountryView;
    this.productRating = productRating;
    this.productValuesTextView = productValuesTextView;
    this.productValuesTextView2 = productValuesTextView2;
    this.summaryTextView = summaryTextView;
    this.textStockAvailability = textStockAvailability;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding10 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order below, so with cartButton and shareButton both absent, the
    // exception names cartButton.
    missingId: {
      id = R.id.bottomContainer;
      // A view found under an id but of another class fails the assignment with ClassCastException
      // instead of reaching the missing-view path.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ComposeView buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.fastCartButton;
      Button fastCartButton = ViewBindings.findChildViewById(rootView, id);
      if (fastCartButton == null) {
        break missingId;
      }

      id = R.id.lastItemsButton;
      Button lastItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (lastItemsButton == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.deliveryTypeContainer;
      FrameLayout deliveryTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeContainer == null) {
        break missingId;
      }

      id = R.id.featuredImageView;
      ImageView featuredImageView = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.likeButton;
      AppCompatImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      // This variable is typed as plain View because it is handed to LayoutRatingBinding.bind
      // rather than stored. The null check comes first so that the nested bind never receives
      // null.
      View layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws ends this method
      // before later ids such as layoutStubPrice are checked.
      LayoutRatingBinding binding_layoutRating = LayoutRatingBinding.bind(layoutRating);

      id = R.id.layoutStubPrice;
      FrameLayout layoutStubPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutStubPrice == null) {
        break missingId;
      }

      id = R.id.layoutStubStockAvailability;
      FrameLayout layoutStubStockAvailability = ViewBindings.findChildViewById(rootView, id);
      if (layoutStubStockAvailability == null) {
        break missingId;
      }

      id = R.id.priceForCountryView;
      View priceForCountryView = ViewBindings.findChildViewById(rootView, id);
      if (priceForCountryView == null) {
        break missingId;
      }
      // Same pattern as layoutRating: only the ViewFlipperBinding result is kept for
      // priceForCountryView.
      ViewFlipperBinding binding_priceForCountryView = ViewFlipperBinding.bind(priceForCountryView);

      id = R.id.productRating;
      View productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }
      // Only the ReviewRatingBinding built here reaches the constructor; the raw productRating
      // view is not stored.
      ReviewRatingBinding binding_productRating = ReviewRatingBinding.bind(productRating);

      id = R.id.productValuesTextView;
      NameplateView productValuesTextView = ViewBindings.findChildViewById(rootView, id);
      if (productValuesTextView == null) {
        break missingId;
      }

      id = R.id.productValuesTextView2;
      NameplateView productValuesTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (productValuesTextView2 == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.textStockAvailability;
      View textStockAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textStockAvailability == null) {
        break missingId;
      }
      // The raw view is again replaced by its ImageFrameBinding before the final viewFlipper
      // lookup runs.
      ImageFrameBinding binding_textStockAvailability = ImageFrameBinding.bind(textStockAvailability);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The CardView cast happens last, so a root of another class throws ClassCastException after
      // all children were found.
      return new ProductCardBinding10((CardView) rootView, bottomContainer, buttonsLayout,
          cartButton, fastCartButton, lastItemsButton, counterView, deliveryTypeContainer,
          featuredImageView, imageView, likeButton, shareButton, binding_layoutRating,
          layoutStubPrice, layoutStubStockAvailability, binding_priceForCountryView,
          binding_productRating, productValuesTextView, productValuesTextView2, summaryTextView,
          binding_textStockAvailability, viewFlipper);
    }
    // id holds the failed lookup's id. For the four sub-layouts, that is the outer view's id,
    // which is checked before their own bind runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
