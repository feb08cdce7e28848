/*
 * Gives typed access to the three views of a price layout. inflate delegates to bind, which checks
 * oldPrice, priceInfo and priceValue in that order. It builds the instance only if all three
 * exist; otherwise it throws with the name of the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the item_list_new_product_price layout (the price block of the main feed's infinite product card):
 * a LinearLayout root and the views oldPrice, priceInfo (the sale nameplate), priceValue.
 */
public final class ItemListNewProductPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oldPrice;

  /**
   * bind assigns the view found at R.id.priceInfo to a NameplateView variable. A view of another
   * type there fails that assignment with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NameplateView priceInfo;

  @NonNull
  public final TextView priceValue;

  private ItemListNewProductPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView oldPrice, @NonNull NameplateView priceInfo, @NonNull TextView priceValue) {
    this.rootView = rootView;
    this.oldPrice = oldPrice;
    this.priceInfo = priceInfo;
    this.priceValue = priceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; any attaching is done by addView, so the binding
    // wraps root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_new_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewProductPriceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      NameplateView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child has been found.
      return new ItemListNewProductPriceBinding((LinearLayout) rootView, oldPrice, priceInfo, priceValue);
    }
    // A missing view surfaces as a NullPointerException carrying the id's resource name, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
