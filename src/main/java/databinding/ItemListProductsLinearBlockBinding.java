/*
 * Binds a product block whose root is a ViewFlipper rather than a LinearLayout. bind looks up
 * seven required children in order, wrapping the errorBlock include in an ErrorBlockBinding. It
 * returns an instance only if all seven exist; otherwise it throws naming the first missing id.
 * inflate always passes its new tree to bind, and getRoot returns the ViewFlipper typed as such.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_products_linear_block layout: a ViewFlipper root and the views arrow, errorBlock, header, productsList, showAllButton, title, titleSkeleton.
 */
public final class ItemListProductsLinearBlockBinding implements ViewBinding {
  /**
   * The root is a ViewFlipper, so its direct children are alternatives shown one at a time. bind
   * casts the given view to that type.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Nested binding for the included error layout, built by ErrorBlockBinding.bind from the view at
   * R.id.errorBlock.
   */
  @NonNull
  public final ErrorBlockBinding errorBlock;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final MaterialButton showAllButton;

  @NonNull
  public final TextView title;

  /**
   * A SkeletonLayout from the skeletonlayout library; this binding only holds the reference and
   * does not toggle its state.
   */
  @NonNull
  public final SkeletonLayout titleSkeleton;

  private ItemListProductsLinearBlockBinding(@NonNull ViewFlipper rootView, @NonNull ImageView arrow, @NonNull ErrorBlockBinding errorBlock, @NonNull TextView header, @NonNull RecyclerView productsList, @NonNull MaterialButton showAllButton, @NonNull TextView title, @NonNull SkeletonLayout titleSkeleton) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.errorBlock = errorBlock;
    this.header = header;
    this.productsList = productsList;
    this.showAllButton = showAllButton;
    this.title = title;
    this.titleSkeleton = titleSkeleton;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProductsLinearBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProductsLinearBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_products_linear_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProductsLinearBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, so each id here must belong to a descendant of
      // the ViewFlipper, not to the flipper itself.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.errorBlock;
      // The include is first found as a plain View; only a non-null one is handed to
      // ErrorBlockBinding.bind.
      View errorBlockView = ViewBindings.findChildViewById(rootView, id);
      if (errorBlockView == null) {
        break missingId;
      }
      ErrorBlockBinding errorBlock = ErrorBlockBinding.bind(errorBlockView);

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSkeleton;
      SkeletonLayout titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws ClassCastException if the root is
      // not a ViewFlipper, for example if it is a LinearLayout.
      return new ItemListProductsLinearBlockBinding((ViewFlipper) rootView, arrow, errorBlock, header, productsList, showAllButton, title, titleSkeleton);
    }
    // Converts the failing id to its resource name for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
