/*
 * Binds a placeholder card whose LinearLayout root holds two images, an image container, a details
 * ConstraintLayout and seven SkeletonLayout blocks. Callers pass an existing root to bind, which
 * finds all eleven children in a fixed order and only then builds the binding. The first missing
 * id stops the search and is reported in a NullPointerException, so no field is ever set to null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final SkeletonLayout headerSkeleton;

  @NonNull
  public final SkeletonLayout titleSkeleton;

  @NonNull
  public final SkeletonLayout subtitleSkeleton;

  @NonNull
  public final SkeletonLayout priceSkeleton;

  @NonNull
  public final SkeletonLayout ratingSkeleton;

  @NonNull
  public final SkeletonLayout descriptionSkeleton;

  @NonNull
  public final SkeletonLayout footerSkeleton;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Takes the root plus the eleven children that bind has already checked. Since the constructor
   * is private, bind is the only way to create a binding.
   */
  private SkeletonCardBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView leadingImage,
      @NonNull final ImageView trailingImage, @NonNull final FrameLayout imageContainer,
      @NonNull final SkeletonLayout headerSkeleton, @NonNull final SkeletonLayout titleSkeleton,
      @NonNull final SkeletonLayout subtitleSkeleton, @NonNull final SkeletonLayout priceSkeleton,
      @NonNull final SkeletonLayout ratingSkeleton,
      @NonNull final SkeletonLayout descriptionSkeleton,
      @NonNull final SkeletonLayout footerSkeleton,
      @NonNull final ConstraintLayout detailsLayout) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.imageContainer = imageContainer;
    this.headerSkeleton = headerSkeleton;
    this.titleSkeleton = titleSkeleton;
    this.subtitleSkeleton = subtitleSkeleton;
    this.priceSkeleton = priceSkeleton;
    this.ratingSkeleton = ratingSkeleton;
    this.descriptionSkeleton = descriptionSkeleton;
    this.footerSkeleton = footerSkeleton;
    this.detailsLayout = detailsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes the id first, then searches under rootView. A null result breaks out of the
   * labeled block with id still set to that step.
   */
  @NonNull
  public static SkeletonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several fields are named differently from their ids: leadingImage uses ivLeftImage,
      // trailingImage uses ivFavorite, headerSkeleton uses skeleton_card_category,
      // subtitleSkeleton uses skeleton_card_close_to_end, descriptionSkeleton uses
      // skeleton_card_article and footerSkeleton uses skeleton_card_delivery. Error messages
      // always show the id names.
      id = R.id.ivLeftImage;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }
      id = R.id.ivFavorite;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      // The seven skeleton lookups run in this order. For example, if both skeleton_card_price and
      // skeleton_card_delivery are absent, only the price id is reported.
      id = R.id.skeleton_card_category;
      SkeletonLayout headerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (headerSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_title;
      SkeletonLayout titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_close_to_end;
      SkeletonLayout subtitleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_price;
      SkeletonLayout priceSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (priceSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_rating;
      SkeletonLayout ratingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ratingSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_article;
      SkeletonLayout descriptionSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_delivery;
      SkeletonLayout footerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (footerSkeleton == null) {
        break missingId;
      }
      id = R.id.skeleton_card_details;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }
      // The LinearLayout cast comes after all eleven lookups, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new SkeletonCardBinding((LinearLayout) rootView, leadingImage, trailingImage,
          imageContainer, headerSkeleton, titleSkeleton, subtitleSkeleton, priceSkeleton,
          ratingSkeleton, descriptionSkeleton, footerSkeleton, detailsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
