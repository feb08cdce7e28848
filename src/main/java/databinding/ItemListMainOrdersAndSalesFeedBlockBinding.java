/*
 * Binds a layout whose root is a ViewFlipper holding an included error view and a RecyclerView
 * feed. bind first finds the error child and wraps it with ErrorBinding.bind, then finds the list,
 * then constructs the holder; inflate reaches the same path after inflating. A missing child stops
 * the sequence and throws with its ID name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_orders_and_sales_feed_block layout: a ViewFlipper root and the views error, feedList.
 */
public final class ItemListMainOrdersAndSalesFeedBlockBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * A nested binding rather than a plain view, built from the child found under the error ID.
   */
  @NonNull
  public final ErrorBinding error;

  @NonNull
  public final RecyclerView feedList;

  private ItemListMainOrdersAndSalesFeedBlockBinding(@NonNull ViewFlipper rootView, @NonNull ErrorBinding error, @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.error = error;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    // Returns the ViewFlipper itself, so callers get the flipper type without casting.
    return rootView;
  }

  @NonNull
  public static ItemListMainOrdersAndSalesFeedBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainOrdersAndSalesFeedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_main_orders_and_sales_feed_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainOrdersAndSalesFeedBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      // Looked up as a plain View because it is only passed to ErrorBinding.bind.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs before the feedList lookup, so any failure raised while binding the error view
      // surfaces before feedList is checked.
      ErrorBinding error = ErrorBinding.bind(errorView);

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // Requires the root element to be a ViewFlipper.
      return new ItemListMainOrdersAndSalesFeedBlockBinding((ViewFlipper) rootView, error, feedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
