package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the product_card layout: a ViewFlipper root and the views productImage, thumbnail.
 */
public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView thumbnail;

  private ProductCardBinding(@NonNull ViewFlipper rootView, @NonNull ImageView productImage, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the ViewFlipper root, so the cast in bind holds;
    // the parent still provides layout params.
    View root = inflater.inflate(R.layout.product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // productImage is looked up before thumbnail, so when both are missing the error names
      // productImage.
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast to ViewFlipper throws ClassCastException if the bound view has some other root
      // type.
      return new ProductCardBinding((ViewFlipper) rootView, productImage, thumbnail);
    }
    // Converts the id of the missing image into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
