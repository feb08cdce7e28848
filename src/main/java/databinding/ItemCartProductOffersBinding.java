/*
 * Gives typed access to the item_cart_product_offers layout: a MaterialButton, a preview image, a
 * nested price binding and a name text. Both inflate overloads delegate to bind. bind looks up
 * buttonInCart, imageViewPreview, layoutPrice and textViewName in that order. For layoutPrice it
 * hands the found view to LayoutPriceBinding.bind before moving on, and it throws on the first id
 * it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_cart_product_offers layout: a LinearLayout root and the views buttonInCart, imageViewPreview, layoutPrice, textViewName.
 */
public final class ItemCartProductOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonInCart;

  @NonNull
  public final ImageView imageViewPreview;

  /**
   * A nested binding, built in bind from the view found under R.id.layoutPrice.
   */
  @NonNull
  public final LayoutPriceBinding layoutPrice;

  @NonNull
  public final TextView textViewName;

  private ItemCartProductOffersBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonInCart, @NonNull ImageView imageViewPreview, @NonNull LayoutPriceBinding layoutPrice, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonInCart = buttonInCart;
    this.imageViewPreview = imageViewPreview;
    this.layoutPrice = layoutPrice;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not generated, and the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added below only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_product_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonInCart;
      MaterialButton buttonInCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonInCart == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      // Kept as a plain View and handed to LayoutPriceBinding.bind, which works with the included
      // part's own children.
      View layoutPriceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceView == null) {
        break missingId;
      }
      // This runs before textViewName is checked. An exception from the nested bind surfaces here
      // even if textViewName is also absent.
      LayoutPriceBinding layoutPrice = LayoutPriceBinding.bind(layoutPriceView);

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // All four children exist at this point. The root must still be a LinearLayout, or the cast
      // throws.
      return new ItemCartProductOffersBinding((LinearLayout) rootView, buttonInCart, imageViewPreview, layoutPrice, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first id in check order that returned null, for example
    // package:id/layoutPrice when only the price part is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
