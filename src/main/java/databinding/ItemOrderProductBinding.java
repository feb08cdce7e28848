/*
 * Resolves the six children of an ordered-product row into final fields: a Material library button
 * for reviews, a product image and four TextViews for name, packing quantity, price with quantity,
 * and status. bind performs the lookups in field order and builds the holder only when all six
 * exist. The inflate overloads create the row and then call bind. With the returned object, code
 * can set text, load the image or attach a click listener to btnWriteReview without further id
 * searches.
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
 * Binding for the item_order_product layout: a LinearLayout root and the views btnWriteReview, ivImage, tvName, tvPackingQuantity, tvPriceAndQuantity, tvStatus.
 */
public final class ItemOrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the view with this id must be that class or a subclass; any other
   * type fails when the lookup result is assigned.
   */
  @NonNull
  public final MaterialButton btnWriteReview;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackingQuantity;

  @NonNull
  public final TextView tvPriceAndQuantity;

  @NonNull
  public final TextView tvStatus;

  private ItemOrderProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnWriteReview, @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvPackingQuantity, @NonNull TextView tvPriceAndQuantity, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnWriteReview = btnWriteReview;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPackingQuantity = tvPackingQuantity;
    this.tvPriceAndQuantity = tvPriceAndQuantity;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row root's layout params from XML are
    // dropped until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWriteReview;
      MaterialButton btnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteReview == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPackingQuantity;
      TextView tvPackingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPackingQuantity == null) {
        break missingId;
      }

      id = R.id.tvPriceAndQuantity;
      TextView tvPriceAndQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAndQuantity == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemOrderProductBinding((LinearLayout) rootView, btnWriteReview, ivImage, tvName, tvPackingQuantity, tvPriceAndQuantity, tvStatus);
    }
    // Reached only after a break; id holds whichever of the six ids failed first, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
