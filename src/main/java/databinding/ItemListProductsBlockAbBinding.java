/*
 * Binds a product block with a title row, a RecyclerView and a ViewFlipper under a LinearLayout
 * root. bind resolves four required children in the order containerTitle,
 * recyclerViewProductsBlock, textViewBlockTitle, viewFlipperBlockRedirect. The first one missing
 * stops the search and is named in a NullPointerException. Both inflate overloads reach bind, so
 * the same check applies to trees inflated here and to views bound directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_products_block_ab layout: a LinearLayout root and the views containerTitle, recyclerViewProductsBlock, textViewBlockTitle, viewFlipperBlockRedirect.
 */
public final class ItemListProductsBlockAbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root; since findChildViewById searches only below the root, this id
   * cannot be the root's own id.
   */
  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final RecyclerView recyclerViewProductsBlock;

  @NonNull
  public final TextView textViewBlockTitle;

  /**
   * A ViewFlipper, so only one of its children is displayed at a time. Which one is shown is left
   * to the caller.
   */
  @NonNull
  public final ViewFlipper viewFlipperBlockRedirect;

  private ItemListProductsBlockAbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerTitle, @NonNull RecyclerView recyclerViewProductsBlock, @NonNull TextView textViewBlockTitle, @NonNull ViewFlipper viewFlipperBlockRedirect) {
    this.rootView = rootView;
    this.containerTitle = containerTitle;
    this.recyclerViewProductsBlock = recyclerViewProductsBlock;
    this.textViewBlockTitle = textViewBlockTitle;
    this.viewFlipperBlockRedirect = viewFlipperBlockRedirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProductsBlockAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so no parent-generated layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProductsBlockAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_products_block_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProductsBlockAbBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // First in the lookup order, so a layout lacking several of these ids reports
      // containerTitle.
      id = R.id.containerTitle;
      LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductsBlock;
      RecyclerView recyclerViewProductsBlock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductsBlock == null) {
        break missingId;
      }

      id = R.id.textViewBlockTitle;
      TextView textViewBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipperBlockRedirect;
      ViewFlipper viewFlipperBlockRedirect = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperBlockRedirect == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemListProductsBlockAbBinding((LinearLayout) rootView, containerTitle, recyclerViewProductsBlock, textViewBlockTitle, viewFlipperBlockRedirect);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
