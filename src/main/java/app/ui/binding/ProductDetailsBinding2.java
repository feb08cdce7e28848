/*
 * Collects fifteen views and nested bindings from a layout rooted in a LinearLayout. Plain views
 * are stored as found, while the rating, details and banner blocks are wrapped by
 * DetailedCardBinding, CartItemBinding and ImageTitleBinding. bind runs the lookups in field
 * order, stops at the first absent id and throws a NullPointerException carrying its resource
 * name, so a returned instance has every field set. The details block in turn binds its own
 * children and nested blocks, so one call here also reaches the layouts inside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ProductDetailsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final DetailedCardBinding ratingBlock;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView itemsList;

  /**
   * CartItemBinding built from the view under R.id.detailsBlock, which must itself be a
   * LinearLayout holding all of CartItemBinding's ids.
   */
  @NonNull
  public final CartItemBinding detailsBlock;

  /**
   * titleView, subtitleView and priceView share their ids with views inside detailsBlock;
   * findChildViewById returns the first match in a depth-first walk of the children, so the
   * layout's child order decides which view is stored here.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final ImageTitleBinding bannerBlock;

  private ProductDetailsBinding2(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView photoView,
      @NonNull ImageView thumbnailView, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout priceLayout,
      @NonNull DetailedCardBinding ratingBlock, @NonNull RecyclerView itemsList,
      @NonNull CartItemBinding detailsBlock, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView oldPriceView,
      @NonNull TextView discountView, @NonNull ImageTitleBinding bannerBlock) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.photoView = photoView;
    this.thumbnailView = thumbnailView;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.priceLayout = priceLayout;
    this.ratingBlock = ratingBlock;
    this.itemsList = itemsList;
    this.detailsBlock = detailsBlock;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.discountView = discountView;
    this.bannerBlock = bannerBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing id here and one inside a nested block fail at different points: the former breaks
   * out of the block below, while a nested bind fails from its own call before the later ids here
   * are checked.
   */
  @NonNull
  public static ProductDetailsBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.ratingBlock;
      View ratingBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlock == null) {
        break missingId;
      }
      DetailedCardBinding binding_ratingBlock = DetailedCardBinding.bind(ratingBlock);

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.detailsBlock;
      View detailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (detailsBlock == null) {
        break missingId;
      }
      // CartItemBinding.bind throws its own NullPointerException naming the missing child id, so
      // the message may name a view inside the details block rather than one listed in this class.
      CartItemBinding binding_detailsBlock = CartItemBinding.bind(detailsBlock);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.oldPriceView;
      TextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.discountView;
      TextView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.bannerBlock;
      View bannerBlock = ViewBindings.findChildViewById(rootView, id);
      if (bannerBlock == null) {
        break missingId;
      }
      ImageTitleBinding binding_bannerBlock = ImageTitleBinding.bind(bannerBlock);

      // The cast to LinearLayout is the last step; a root of another type passes every lookup and
      // then throws ClassCastException.
      return new ProductDetailsBinding2((LinearLayout) rootView, headerLayout, photoView,
          thumbnailView, infoLayout, bottomLayout, priceLayout, binding_ratingBlock, itemsList,
          binding_detailsBlock, titleView, subtitleView, priceView, oldPriceView, discountView,
          binding_bannerBlock);
    }
    // id holds the id of the lookup that broke out; e.g. with discountView absent the message ends
    // in the package:id/discountView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
