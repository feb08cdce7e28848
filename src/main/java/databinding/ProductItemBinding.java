/*
 * Holds typed references to the views of the item_cart_available_new layout, under a LinearLayout
 * root. Besides plain widgets it holds four nested bindings, built by passing an included subview
 * to that binding's own bind. inflate creates the layout and hands its root to bind, which looks
 * up each view by id, stops at the first missing one, and throws naming that id. After the
 * alphabetical run of lookups, priceText and authPriceLayout are checked last, so they are
 * reported as missing only if every earlier view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView;

/**
 * Binding for the item_cart_available_new layout: a LinearLayout root and the views buttonAction, buttonAdvert, buttonCompare, buttonFavorite, deliveryDateText, favoriteButton, foregroundLayout, giftsContainer, informersContainer, labelNameplate, layoutImage, layoutPrice, layoutRating, minusButton, nameText, offersArrow, offersHeader, offersRecycler, offersTitleText, oldPriceLayout, oldPriceText, packingText, plusButton, priceNameplate, productImage, quantityText, saleNameplate, selectCheckbox, textViewDelivery, textViewName, viewSwitcherFavorite.
 */
public final class ProductItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAdvert;

  @NonNull
  public final MaterialButton buttonCompare;

  @NonNull
  public final MaterialButton buttonFavorite;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TouchableFrameLayout foregroundLayout;

  @NonNull
  public final LinearLayout giftsContainer;

  @NonNull
  public final LinearLayout informersContainer;

  @NonNull
  public final NameplateView labelNameplate;

  /**
   * A nested binding rather than a view: its views are reached through this object, which bind
   * builds from the subview with id layoutImage.
   */
  @NonNull
  public final LayoutImageBinding layoutImage;

  /**
   * Built the same way as layoutImage, from the subview with id layoutPrice.
   */
  @NonNull
  public final LayoutPriceBinding layoutPrice;

  /**
   * Built the same way, from the subview with id layoutRating.
   */
  @NonNull
  public final LayoutRatingBinding layoutRating;

  @NonNull
  public final MaterialButton minusButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView offersArrow;

  @NonNull
  public final TextView offersHeader;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final TextView offersTitleText;

  @NonNull
  public final LinearLayout oldPriceLayout;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView packingText;

  @NonNull
  public final MaterialButton plusButton;

  @NonNull
  public final NameplateView priceNameplate;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final NameplateView saleNameplate;

  @NonNull
  public final ProgressCheckboxView selectCheckbox;

  @NonNull
  public final TextView textViewDelivery;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final ViewFlipper viewSwitcherFavorite;

  /**
   * Looked up by its own id near the end of bind, separately from oldPriceText and from any price
   * view held inside layoutPrice.
   */
  @NonNull
  public final TextView priceText;

  /**
   * A nested binding built from the subview with id authPriceLayout, which is the last lookup bind
   * makes.
   */
  @NonNull
  public final AuthPriceLayoutBinding authPriceLayout;

  /**
   * priceText and authPriceLayout come last in the parameter list, matching the order of the
   * arguments in bind's final call. The order of assignments below has no effect, since each one
   * only stores a reference.
   */
  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonAdvert, @NonNull MaterialButton buttonCompare, @NonNull MaterialButton buttonFavorite, @NonNull TextView deliveryDateText, @NonNull ImageView favoriteButton, @NonNull TouchableFrameLayout foregroundLayout, @NonNull LinearLayout giftsContainer, @NonNull LinearLayout informersContainer, @NonNull NameplateView labelNameplate, @NonNull LayoutImageBinding layoutImage, @NonNull LayoutPriceBinding layoutPrice, @NonNull LayoutRatingBinding layoutRating, @NonNull MaterialButton minusButton, @NonNull TextView nameText, @NonNull ImageView offersArrow, @NonNull TextView offersHeader, @NonNull RecyclerView offersRecycler, @NonNull TextView offersTitleText, @NonNull LinearLayout oldPriceLayout, @NonNull TextView oldPriceText, @NonNull TextView packingText, @NonNull MaterialButton plusButton, @NonNull NameplateView priceNameplate, @NonNull ImageView productImage, @NonNull TextView quantityText, @NonNull NameplateView saleNameplate, @NonNull ProgressCheckboxView selectCheckbox, @NonNull TextView textViewDelivery, @NonNull TextView textViewName, @NonNull ViewFlipper viewSwitcherFavorite, @NonNull TextView priceText, @NonNull AuthPriceLayoutBinding authPriceLayout) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.authPriceLayout = authPriceLayout;
    this.buttonAction = buttonAction;
    this.buttonAdvert = buttonAdvert;
    this.buttonCompare = buttonCompare;
    this.buttonFavorite = buttonFavorite;
    this.deliveryDateText = deliveryDateText;
    this.favoriteButton = favoriteButton;
    this.foregroundLayout = foregroundLayout;
    this.giftsContainer = giftsContainer;
    this.informersContainer = informersContainer;
    this.labelNameplate = labelNameplate;
    this.layoutImage = layoutImage;
    this.layoutPrice = layoutPrice;
    this.layoutRating = layoutRating;
    this.minusButton = minusButton;
    this.nameText = nameText;
    this.offersArrow = offersArrow;
    this.offersHeader = offersHeader;
    this.offersRecycler = offersRecycler;
    this.offersTitleText = offersTitleText;
    this.oldPriceLayout = oldPriceLayout;
    this.oldPriceText = oldPriceText;
    this.packingText = packingText;
    this.plusButton = plusButton;
    this.priceNameplate = priceNameplate;
    this.productImage = productImage;
    this.quantityText = quantityText;
    this.saleNameplate = saleNameplate;
    this.selectCheckbox = selectCheckbox;
    this.textViewDelivery = textViewDelivery;
    this.textViewName = textViewName;
    this.viewSwitcherFavorite = viewSwitcherFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here fixes which XML this class binds, whatever the class name. false
    // keeps the return value the row's own root, while a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_cart_available_new, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked; it survives the labelled block so the exception can name the id
    // that failed.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable holds exactly the first
      // missing id.
      id = R.id.buttonAction;
      // The result type comes from the local variable. A view that has this id but is not a
      // MaterialButton raises ClassCastException instead of the missing-view exception.
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAdvert;
      MaterialButton buttonAdvert = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdvert == null) {
        break missingId;
      }

      id = R.id.buttonCompare;
      MaterialButton buttonCompare = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompare == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      MaterialButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.deliveryDateText;
      TextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.foregroundLayout;
      // TouchableFrameLayout is a custom class; it is cast and stored with no extra setup.
      TouchableFrameLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.giftsContainer;
      LinearLayout giftsContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftsContainer == null) {
        break missingId;
      }

      id = R.id.informersContainer;
      LinearLayout informersContainer = ViewBindings.findChildViewById(rootView, id);
      if (informersContainer == null) {
        break missingId;
      }

      id = R.id.labelNameplate;
      NameplateView labelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (labelNameplate == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      // Looked up as a plain View, not as a typed widget. The typed views inside it come from
      // LayoutImageBinding.bind, which runs only once this id has been found.
      View layoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure from the nested bind leaves this method
      // unchanged, and no ProductItemBinding is created.
      LayoutImageBinding layoutImage = LayoutImageBinding.bind(layoutImageView);

      id = R.id.layoutPrice;
      View layoutPriceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceView == null) {
        break missingId;
      }
      LayoutPriceBinding layoutPrice = LayoutPriceBinding.bind(layoutPriceView);

      id = R.id.layoutRating;
      View layoutRatingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingView == null) {
        break missingId;
      }
      LayoutRatingBinding layoutRating = LayoutRatingBinding.bind(layoutRatingView);

      id = R.id.minusButton;
      MaterialButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offersArrow;
      ImageView offersArrow = ViewBindings.findChildViewById(rootView, id);
      if (offersArrow == null) {
        break missingId;
      }

      id = R.id.offersHeader;
      TextView offersHeader = ViewBindings.findChildViewById(rootView, id);
      if (offersHeader == null) {
        break missingId;
      }

      id = R.id.offersRecycler;
      // Only the reference is stored. No adapter or layout manager is set here, so the list shows
      // nothing until a caller sets them.
      RecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.offersTitleText;
      TextView offersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offersTitleText == null) {
        break missingId;
      }

      id = R.id.oldPriceLayout;
      LinearLayout oldPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLayout == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.packingText;
      TextView packingText = ViewBindings.findChildViewById(rootView, id);
      if (packingText == null) {
        break missingId;
      }

      id = R.id.plusButton;
      MaterialButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.priceNameplate;
      NameplateView priceNameplate = ViewBindings.findChildViewById(rootView, id);
      if (priceNameplate == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.saleNameplate;
      NameplateView saleNameplate = ViewBindings.findChildViewById(rootView, id);
      if (saleNameplate == null) {
        break missingId;
      }

      id = R.id.selectCheckbox;
      // ProgressCheckboxView is a custom class; it is found and cast like the platform widgets.
      ProgressCheckboxView selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.textViewDelivery;
      TextView textViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelivery == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewSwitcherFavorite;
      // Declared as a ViewFlipper despite its name. bind does not choose which child it displays.
      ViewFlipper viewSwitcherFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherFavorite == null) {
        break missingId;
      }

      // Checked after the alphabetical run. If both priceText and, say, buttonAction are missing,
      // the message names buttonAction.
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.authPriceLayout;
      // Last lookup. The authPriceLayout subview is checked for presence and then handed to
      // AuthPriceLayoutBinding.bind.
      View authPriceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (authPriceLayoutView == null) {
        break missingId;
      }
      AuthPriceLayoutBinding authPriceLayout = AuthPriceLayoutBinding.bind(authPriceLayoutView);

      // The cast requires the root to be a LinearLayout. The argument order must match the
      // constructor, with priceText and authPriceLayout last.
      return new ProductItemBinding((LinearLayout) rootView, buttonAction, buttonAdvert, buttonCompare, buttonFavorite, deliveryDateText, favoriteButton, foregroundLayout, giftsContainer, informersContainer, labelNameplate, layoutImage, layoutPrice, layoutRating, minusButton, nameText, offersArrow, offersHeader, offersRecycler, offersTitleText, oldPriceLayout, oldPriceText, packingText, plusButton, priceNameplate, productImage, quantityText, saleNameplate, selectCheckbox, textViewDelivery, textViewName, viewSwitcherFavorite, priceText, authPriceLayout);
    }
    // getResourceName returns "package:type/entry". A missing quantityText gives a message ending
    // in ":id/quantityText".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as a NullPointerException, not a checked exception, so it
    // propagates to the caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
