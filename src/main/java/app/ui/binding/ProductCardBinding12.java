/*
 * Binds a product-card layout with a ConstraintLayout root: three child views, each wrapped in its
 * own ShapeImageBinding, a badge FrameLayout, a price LinearLayout, a NameplateView, and title and
 * subtitle TextViews. bind resolves the eight children in a fixed order, stops at the first one
 * missing and reports its resource name in a NullPointerException. It builds the holder only when
 * all are present. The nested bindings are created as the lookups proceed, so a miss on a later
 * view discards the ones already made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ProductCardBinding12 implements ViewBinding {
  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final ShapeImageBinding firstItem;

  @NonNull
  public final ShapeImageBinding secondItem;

  @NonNull
  public final ShapeImageBinding thirdItem;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ProductCardBinding12(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageBinding firstItem, @NonNull ShapeImageBinding secondItem,
      @NonNull ShapeImageBinding thirdItem, @NonNull FrameLayout badgeContainer,
      @NonNull LinearLayout priceRow, @NonNull NameplateView nameplate, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.badgeContainer = badgeContainer;
    this.priceRow = priceRow;
    this.nameplate = nameplate;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding12 bind(@NonNull View rootView) {
    // id tracks the lookup in progress. The order is brick_image_1 to brick_image_3,
    // brick_badge_container, brick_price_row, brick_nameplate, brick_title, brick_subtitle, so
    // when several are absent the first in this order is the one reported.
    int id;
    missingId: {
      id = R.id.brick_image_1;
      View firstItemView = ViewBindings.findChildViewById(rootView, R.id.brick_image_1);
      if (firstItemView == null) {
        break missingId;
      }
      // The found child view is passed to ShapeImageBinding.bind, and the resulting binding, not
      // the raw view, is what ends up in firstItem. The same holds for the second and third slots.
      ShapeImageBinding firstItem = ShapeImageBinding.bind(firstItemView);

      id = R.id.brick_image_2;
      View secondItemView = ViewBindings.findChildViewById(rootView, R.id.brick_image_2);
      if (secondItemView == null) {
        break missingId;
      }
      ShapeImageBinding secondItem = ShapeImageBinding.bind(secondItemView);

      id = R.id.brick_image_3;
      View thirdItemView = ViewBindings.findChildViewById(rootView, R.id.brick_image_3);
      if (thirdItemView == null) {
        break missingId;
      }
      ShapeImageBinding thirdItem = ShapeImageBinding.bind(thirdItemView);

      id = R.id.brick_badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, R.id.brick_badge_container);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.brick_price_row;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, R.id.brick_price_row);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.brick_nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, R.id.brick_nameplate);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.brick_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.brick_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.brick_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.brick_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: the three image bindings come before
      // badgeContainer and priceRow, unlike the field declarations. rootView must be a
      // ConstraintLayout or the cast throws.
      return new ProductCardBinding12((ConstraintLayout) rootView, firstItem, secondItem,
          thirdItem, badgeContainer, priceRow, nameplate, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
