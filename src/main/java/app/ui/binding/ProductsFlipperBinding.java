/*
 * Binds a ViewFlipper root holding an included products info layout and a ProductsBlockView.
 * inflate creates the layout and passes it to bind. bind resolves both children by id, wrapping
 * the first in its own nested binding, and throws if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ProductsBlockView;

public final class ProductsFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Holds the nested binding that ProductsInfoBinding.bind makes from the products_info view, not
   * the view itself.
   */
  @NonNull
  public final ProductsInfoBinding productsInfo;

  @NonNull
  public final ProductsBlockView productsBlock;

  private ProductsFlipperBinding(@NonNull ViewFlipper rootView,
      @NonNull ProductsInfoBinding productsInfo, @NonNull ProductsBlockView productsBlock) {
    this.rootView = rootView;
    this.productsInfo = productsInfo;
    this.productsBlock = productsBlock;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below attaches the root when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.products_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsFlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.products_info;
      View productsInfo = ViewBindings.findChildViewById(rootView, id);
      if (productsInfo == null) {
        break missingId;
      }
      // Runs before products_block is checked, so a failure inside the nested bind surfaces first.
      ProductsInfoBinding binding_productsInfo = ProductsInfoBinding.bind(productsInfo);

      id = R.id.products_block;
      ProductsBlockView productsBlock = ViewBindings.findChildViewById(rootView, id);
      if (productsBlock == null) {
        break missingId;
      }

      // The cast to ViewFlipper happens only after both children have resolved.
      return new ProductsFlipperBinding((ViewFlipper) rootView, binding_productsInfo,
          productsBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
