/*
 * Gives typed access to a card whose root is a ViewFlipper. It covers buttons, image views, text
 * views, custom views, two ComposeView hosts and four included sections. bind walks the ids in the
 * order the fields are declared. Each included section is found as a plain View, checked for null
 * and then bound through its own binding class, so the card exposes it as a nested binding. The
 * root is also stored as detailFlipper, so that field and getRoot return one object, and the first
 * id that is not found ends the walk and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ProductCardBinding6 implements ViewBinding {
  /**
   * The ViewFlipper at the top of the tree, returned by getRoot and also held in detailFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final Button cartButton;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final ComposeView composeBottom;

  /**
   * Nested binding for the section found under the ratingHeaderBinding id, built by
   * ProductCardBinding11.bind after the null check.
   */
  @NonNull
  public final ProductCardBinding11 ratingHeaderBinding;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final FrameLayout galleryFrame;

  /**
   * Nested binding created from the view under the productInfoBinding id; the section's own
   * children are reached through it.
   */
  @NonNull
  public final ProductInfoBinding productInfoBinding;

  @NonNull
  public final LinearLayout specsLayout;

  @NonNull
  public final FrameLayout badgeFrame;

  /**
   * Nested binding for the section under the priceBlockBinding id, built through
   * NameplateBlockBinding.bind.
   */
  @NonNull
  public final NameplateBlockBinding priceBlockBinding;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final FrameLayout reviewFrame;

  @NonNull
  public final LinearLayout linksLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final NameplateView nameplateFirst;

  @NonNull
  public final NameplateView nameplateSecond;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Nested binding for the section under the sellerBlockBinding id, built through
   * SkeletonListBinding.bind.
   */
  @NonNull
  public final SkeletonListBinding sellerBlockBinding;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * A ViewFlipper found by id beneath the root, so unlike detailFlipper it is a child of the card
   * rather than the card itself.
   */
  @NonNull
  public final ViewFlipper contentFlipper;

  /**
   * Same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ViewFlipper detailFlipper;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Only stores each argument in its field. All checks happen in bind, which is the only caller
   * because the constructor is private.
   */
  private ProductCardBinding6(@NonNull ViewFlipper rootView, @NonNull ComposeView composeTop,
      @NonNull Button buyButton, @NonNull Button cartButton, @NonNull Button favoriteButton,
      @NonNull CounterView counterView, @NonNull ComposeView composeBottom,
      @NonNull ProductCardBinding11 ratingHeaderBinding, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imageSecond, @NonNull AppCompatImageView imageThird,
      @NonNull FrameLayout galleryFrame, @NonNull ProductInfoBinding productInfoBinding,
      @NonNull LinearLayout specsLayout, @NonNull FrameLayout badgeFrame,
      @NonNull NameplateBlockBinding priceBlockBinding,
      @NonNull ConstraintLayout constraintContainer, @NonNull FrameLayout reviewFrame,
      @NonNull LinearLayout linksLayout, @NonNull LinearLayout actionsLayout,
      @NonNull NameplateView nameplateFirst, @NonNull NameplateView nameplateSecond,
      @NonNull AppCompatRatingBar ratingBar,
      @NonNull SkeletonListBinding sellerBlockBinding, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull TextView captionText,
      @NonNull AppCompatTextView priceText, @NonNull ViewFlipper contentFlipper,
      @NonNull ViewFlipper detailFlipper, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.composeTop = composeTop;
    this.buyButton = buyButton;
    this.cartButton = cartButton;
    this.favoriteButton = favoriteButton;
    this.counterView = counterView;
    this.composeBottom = composeBottom;
    this.ratingHeaderBinding = ratingHeaderBinding;
    this.imageMain = imageMain;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.galleryFrame = galleryFrame;
    this.productInfoBinding = productInfoBinding;
    this.specsLayout = specsLayout;
    this.badgeFrame = badgeFrame;
    this.priceBlockBinding = priceBlockBinding;
    this.constraintContainer = constraintContainer;
    this.reviewFrame = reviewFrame;
    this.linksLayout = linksLayout;
    this.actionsLayout = actionsLayout;
    this.nameplateFirst = nameplateFirst;
    this.nameplateSecond = nameplateSecond;
    this.ratingBar = ratingBar;
    this.sellerBlockBinding = sellerBlockBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.contentFlipper = contentFlipper;
    this.detailFlipper = detailFlipper;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding6 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so at the throw it holds the id of the lookup that
    // failed. For example, with composeTop and buyButton present but cartButton absent, the break
    // happens at the third step and the message names cartButton, while favoriteButton and
    // everything after it are never searched.
    missingId: {
      id = R.id.composeTop;
      // ComposeView is looked up like any other View; only its presence is checked here.
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      Button favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.counterView;
      // findChildViewById returns its result through an unchecked generic cast. A view of another
      // class under this id therefore fails with ClassCastException at this assignment rather than
      // being reported as missing, and the same holds for every typed lookup in this method.
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.composeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.ratingHeaderBinding;
      // Retrieved as a plain View and passed to ProductCardBinding11.bind only after the null
      // check, so that call never receives null from here.
      View ratingHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderBinding == null) {
        break missingId;
      }
      ProductCardBinding11 binding_ratingHeaderBinding = ProductCardBinding11.bind(ratingHeaderBinding);

      id = R.id.imageMain;
      AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.galleryFrame;
      FrameLayout galleryFrame = ViewBindings.findChildViewById(rootView, id);
      if (galleryFrame == null) {
        break missingId;
      }

      id = R.id.productInfoBinding;
      View productInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (productInfoBinding == null) {
        break missingId;
      }
      // As with the other included sections, the nested bind runs as soon as its view is known to
      // exist and before the later lookups. It has therefore already been called even if a view
      // further down turns out to be missing.
      ProductInfoBinding binding_productInfoBinding = ProductInfoBinding.bind(productInfoBinding);

      id = R.id.specsLayout;
      LinearLayout specsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specsLayout == null) {
        break missingId;
      }

      id = R.id.badgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.priceBlockBinding;
      View priceBlockBinding = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockBinding == null) {
        break missingId;
      }
      NameplateBlockBinding binding_priceBlockBinding = NameplateBlockBinding.bind(priceBlockBinding);

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.reviewFrame;
      FrameLayout reviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (reviewFrame == null) {
        break missingId;
      }

      id = R.id.linksLayout;
      LinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.nameplateFirst;
      // The two NameplateView children have separate ids, so each must exist on its own. One
      // present and the other absent still ends in the missing-view error.
      NameplateView nameplateFirst = ViewBindings.findChildViewById(rootView, id);
      if (nameplateFirst == null) {
        break missingId;
      }

      id = R.id.nameplateSecond;
      NameplateView nameplateSecond = ViewBindings.findChildViewById(rootView, id);
      if (nameplateSecond == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sellerBlockBinding;
      View sellerBlockBinding = ViewBindings.findChildViewById(rootView, id);
      if (sellerBlockBinding == null) {
        break missingId;
      }
      SkeletonListBinding binding_sellerBlockBinding = SkeletonListBinding.bind(sellerBlockBinding);

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.contentFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      // Taken by cast from the root instead of looked up, so no id check covers it. This is the
      // same ViewFlipper that is passed as the first constructor argument.
      ViewFlipper detailFlipper = (ViewFlipper) rootView;

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbours share a
      // type, such as the three Buttons or the three AppCompatImageViews, so a swap would still
      // compile and bind the wrong view to a field.
      return new ProductCardBinding6((ViewFlipper) rootView, composeTop, buyButton, cartButton,
          favoriteButton, counterView, composeBottom, binding_ratingHeaderBinding, imageMain,
          imageSecond, imageThird, galleryFrame, binding_productInfoBinding, specsLayout, badgeFrame,
          binding_priceBlockBinding, constraintContainer, reviewFrame, linksLayout, actionsLayout,
          nameplateFirst, nameplateSecond, ratingBar, binding_sellerBlockBinding, titleText,
          subtitleText, captionText, priceText, contentFlipper, detailFlipper, overlayFrame);
    }
    // getResourceName resolves the failed id to a name of the form package:id/entry, which the
    // concatenation places after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
