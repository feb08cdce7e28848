/*
 * Holds typed references to the views of one product list row built from item_list_new_product.
 * inflate creates the view tree and hands it to bind. bind looks up every required child by id in
 * a fixed order and wraps the three included sub-layouts (imageBlock, price, rating) in their own
 * bindings. Only then does it build the instance through the private constructor. Every field is
 * final and set once, so a binding stays tied to the single view tree it was built from.
 */
package databinding;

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
import ru.cynetro.vseinstrumenti.databinding.RatingBinding;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

/**
 * Binding for the item_list_new_product layout: a LinearLayout root and the views cartButton, compareButton, counter, extraInfo, favoriteButton, favoriteSwitcher, imageBlock, name, price, rating.
 */
public final class ItemListNewProductBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns it, and bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final MaterialButton compareButton;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ViewFlipper favoriteSwitcher;

  /**
   * Nested binding over the view found at R.id.imageBlock, built by ImageBlockBinding.bind, so
   * that layout's children are reached through imageBlock rather than through this class.
   */
  @NonNull
  public final ImageBlockBinding imageBlock;

  @NonNull
  public final TextView name;

  /**
   * Also a nested binding, like imageBlock and rating. Its oldPrice, priceInfo and priceValue
   * fields come from ItemListNewProductPriceBinding.
   */
  @NonNull
  public final ItemListNewProductPriceBinding price;

  @NonNull
  public final RatingBinding rating;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemListNewProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cartButton, @NonNull MaterialButton compareButton, @NonNull CounterView counter, @NonNull TextView extraInfo, @NonNull ImageView favoriteButton, @NonNull ViewFlipper favoriteSwitcher, @NonNull ImageBlockBinding imageBlock, @NonNull TextView name, @NonNull ItemListNewProductPriceBinding price, @NonNull RatingBinding rating) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.compareButton = compareButton;
    this.counter = counter;
    this.extraInfo = extraInfo;
    this.favoriteButton = favoriteButton;
    this.favoriteSwitcher = favoriteSwitcher;
    this.imageBlock = imageBlock;
    this.name = name;
    this.price = price;
    this.rating = rating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to build layout params from and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent still supplies
    // the root's layout params, and the addView below does the attaching, so the binding wraps
    // root rather than parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. Each step assigns it before searching.
    int id;
    missingId: {
      id = R.id.cartButton;
      // findChildViewById searches below the root, not the root itself. A null result breaks out
      // of missingId and skips every later lookup, so only the first missing view in this order is
      // reported.
      MaterialButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.compareButton;
      MaterialButton compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.counter;
      CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteSwitcher;
      ViewFlipper favoriteSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwitcher == null) {
        break missingId;
      }

      id = R.id.imageBlock;
      // Included layouts are first found as plain Views, and only a non-null one is handed to the
      // nested bind.
      View imageBlockView = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockView == null) {
        break missingId;
      }
      ImageBlockBinding imageBlock = ImageBlockBinding.bind(imageBlockView);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }
      ItemListNewProductPriceBinding price = ItemListNewProductPriceBinding.bind(priceView);

      id = R.id.rating;
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }
      RatingBinding rating = RatingBinding.bind(ratingView);

      // Reached only when all ten children were found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemListNewProductBinding((LinearLayout) rootView, cartButton, compareButton, counter, extraInfo, favoriteButton, favoriteSwitcher, imageBlock, name, price, rating);
    }
    // getResourceName turns the failing integer id into its resource name. For example, a missing
    // price view yields a message naming R.id.price rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
