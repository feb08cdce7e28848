/*
 * Provides typed access to the item_product_more layout: a LinearLayout root holding an ImageView
 * and a TextView. inflate creates the views from R.layout.item_product_more and hands them to
 * bind. bind looks up imageViewProduct and then textViewCount, and constructs the holder only if
 * both exist, throwing otherwise.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product_more layout: a LinearLayout root and the views imageViewProduct, textViewCount.
 */
public final class ItemProductMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final TextView textViewCount;

  private ItemProductMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewProduct, @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.imageViewProduct = imageViewProduct;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and false keeps it from attaching. With
    // true, inflate would return parent instead of the new root, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.item_product_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewProduct;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      // Checked after imageViewProduct, so if both are missing the error names imageViewProduct.
      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      return new ItemProductMoreBinding((LinearLayout) rootView, imageViewProduct, textViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
