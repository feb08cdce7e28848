/*
 * Provides typed references into the layout_image layout: a LinearLayout root with an ImageView, a
 * nested LinearLayout and a plain View. inflate creates the views from R.layout.layout_image and
 * forwards to bind. bind finds the three children by id in order and builds the immutable holder,
 * or throws a NullPointerException with the resource name of the first child not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_image layout: a LinearLayout root and the views imageViewProduct, layoutGift, viewOutOfStock.
 */
public final class LayoutImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final LinearLayout layoutGift;

  /**
   * Typed as plain View, so bind accepts any kind of view that carries this id without checking
   * its class.
   */
  @NonNull
  public final View viewOutOfStock;

  private LayoutImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewProduct, @NonNull LinearLayout layoutGift, @NonNull View viewOutOfStock) {
    this.rootView = rootView;
    this.imageViewProduct = imageViewProduct;
    this.layoutGift = layoutGift;
    this.viewOutOfStock = viewOutOfStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewProduct;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = R.id.layoutGift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.viewOutOfStock;
      View viewOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (viewOutOfStock == null) {
        break missingId;
      }

      // Reached only after all three lookups have returned non-null.
      return new LayoutImageBinding((LinearLayout) rootView, imageViewProduct, layoutGift, viewOutOfStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
