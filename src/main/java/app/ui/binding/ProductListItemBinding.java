/*
 * Binds a product list item. Its FrameLayout root holds two buttons, containers, two images, a
 * nameplate view, a nested RecyclerView and a run of text views. bind looks up twenty-two children
 * by resource id in a fixed order, stopping at the first absent one and throwing
 * NullPointerException with its resource name. The contentFrame field is the root itself rather
 * than a looked-up child, so contentFrame and getRoot() are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Offers only bind and no inflate, so an instance needs an already inflated item view passed in.
 * No nested bindings are involved.
 */
public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * bind assigns this from the root rather than looking it up. It is the same FrameLayout that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final NameplateView nameplate;

  /**
   * A RecyclerView inside each item. bind only stores it and sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView itemList;

  /**
   * Declared as a plain TextView while the other texts are AppCompatTextView. bind casts each
   * lookup to the type of its local variable, so a mismatch with the layout fails there with
   * ClassCastException.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView oldPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView reviewCountText;

  @NonNull
  public final AppCompatTextView brandText;

  @NonNull
  public final AppCompatTextView stockText;

  @NonNull
  public final AppCompatTextView deliveryText;

  @NonNull
  public final AppCompatTextView skuText;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Takes the root and every child in field order and only stores the references. Being private,
   * it is reached only from bind, after every lookup has succeeded.
   */
  private ProductListItemBinding(@NonNull FrameLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull LinearLayout topContainer,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull ImageView avatarImage,
      @NonNull LinearLayout bottomContainer, @NonNull NameplateView nameplate,
      @NonNull RecyclerView itemList, @NonNull TextView titleText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView oldPriceText, @NonNull AppCompatTextView discountText,
      @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView reviewCountText,
      @NonNull AppCompatTextView brandText, @NonNull AppCompatTextView stockText,
      @NonNull AppCompatTextView deliveryText, @NonNull AppCompatTextView skuText,
      @NonNull AppCompatTextView categoryText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.topContainer = topContainer;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.bottomContainer = bottomContainer;
    this.nameplate = nameplate;
    this.itemList = itemList;
    this.titleText = titleText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.brandText = brandText;
    this.stockText = stockText;
    this.deliveryText = deliveryText;
    this.skuText = skuText;
    this.categoryText = categoryText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is the item layout's root and a FrameLayout. Lookups search only below
   * it. The contentFrame cast runs after three lookups, so a root that is not a FrameLayout throws
   * ClassCastException there, before any later missing ids are reported.
   */
  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = 2131362177;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362203;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362405;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root itself serves as contentFrame because the lookup helper never returns rootView.
      // This cast is the first point where a root of the wrong type is detected.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = 2131362433;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362978;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363041;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363426;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131363581;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = 2131363867;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364640;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here on, thirteen text lookups follow the same pattern. When several are absent, the
      // first one in this sequence decides which id the error names.
      id = 2131364877;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364878;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364880;
      AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131364881;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131364883;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131364884;
      AppCompatTextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = 2131364885;
      AppCompatTextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = 2131364888;
      AppCompatTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = 2131364889;
      AppCompatTextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = 2131364890;
      AppCompatTextView skuText = ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      id = 2131364891;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = 2131364894;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held in contentFrame.
      return new ProductListItemBinding((FrameLayout) rootView, primaryButton, secondaryButton,
          topContainer, contentFrame, contentLayout, iconImage, avatarImage, bottomContainer,
          nameplate, itemList, titleText, nameText, priceText, oldPriceText, discountText,
          ratingText, reviewCountText, brandText, stockText, deliveryText, skuText, categoryText,
          footerText);
    }
    // Reached only through a break with id holding the first missing view. At most one id is ever
    // named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
