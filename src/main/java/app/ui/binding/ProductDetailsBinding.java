/*
 * Binds a LinearLayout product view made of a frame, three images, three nested LinearLayouts, an
 * included header bound through FlipperBinding2, and five text views covering title, subtitle,
 * price, old price and discount. inflate builds the tree and delegates to bind, which checks
 * children one by one in a fixed order, binds the header from its include view, and only then
 * casts the root and builds the holder. getRoot returns that LinearLayout, and an absent child
 * stops binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final FlipperBinding2 includedHeader;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView discountView;

  private ProductDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull FlipperBinding2 includedHeader, @NonNull ImageView image2,
      @NonNull FrameLayout frame, @NonNull ImageView image1, @NonNull ImageView image3,
      @NonNull TextView subtitleView, @NonNull TextView oldPriceView, @NonNull TextView titleView,
      @NonNull TextView priceView, @NonNull TextView discountView) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.includedHeader = includedHeader;
    this.image2 = image2;
    this.frame = frame;
    this.image1 = image1;
    this.image3 = image3;
    this.subtitleView = subtitleView;
    this.oldPriceView = oldPriceView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.discountView = discountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // after inflating detached.
    View root = inflater.inflate(2131559239, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = 2131362831;
      // Lookup starts with the frame, then images one to three; this order, not field or
      // constructor order, decides which id is reported when several are missing.
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.included_header;
      // The include is fetched as a plain View and passed to FlipperBinding2.bind, whose result is
      // kept instead of the view itself.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      FlipperBinding2 includedHeader1;
      if (includedHeader == null) {
        break missingId;
      }

      // Header binding happens before layout1 to layout3 and the text views are checked, so
      // anything it throws takes precedence over a missing later child.
      includedHeader1 = FlipperBinding2.bind(includedHeader);

      id = R.id.layout1;
      LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131364525;
      // Subtitle, old price, title, price and discount are checked in that order; subtitle, title
      // and price use numeric ids while old price and discount use R fields.
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.old_priceView;
      TextView oldPriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = 2131364577;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364852;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.discountView;
      TextView discountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      // Arguments follow field order, not lookup order, for example image2 precedes frame and
      // image1; swapping two same-typed arguments here would still compile yet mislabel the views.
      return new ProductDetailsBinding((LinearLayout) rootView, layout1, layout2, layout3,
          includedHeader1, image2, frame, image1, image3, subtitleView, oldPriceView, titleView,
          priceView, discountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
