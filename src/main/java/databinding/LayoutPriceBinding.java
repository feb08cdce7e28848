/*
 * Holds direct references to the seven child views of the layout_price layout under a LinearLayout
 * root, so callers reach them without their own lookups. Either inflate overload creates the view
 * tree and hands it to bind. Bind looks up every required id and only then calls the private
 * constructor. Bind can also wrap a tree that was inflated elsewhere. All fields are final and set
 * once, so a binding always reflects the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_price layout: a LinearLayout root and the views composeViewDiscountNameplate, nameplatePriceSale, textViewDiscount, textViewOldPrice, textViewPackingPrice, textViewPrice, textViewSale.
 */
public final class LayoutPriceBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. It is exposed only through getRoot, which overrides
   * the ViewBinding method with this narrower return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeViewDiscountNameplate;

  @NonNull
  public final View nameplatePriceSale;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewOldPrice;

  @NonNull
  public final TextView textViewPackingPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSale;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private LayoutPriceBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeViewDiscountNameplate, @NonNull View nameplatePriceSale, @NonNull TextView textViewDiscount, @NonNull TextView textViewOldPrice, @NonNull TextView textViewPackingPrice, @NonNull TextView textViewPrice, @NonNull TextView textViewSale) {
    this.rootView = rootView;
    this.composeViewDiscountNameplate = composeViewDiscountNameplate;
    this.nameplatePriceSale = nameplatePriceSale;
    this.textViewDiscount = textViewDiscount;
    this.textViewOldPrice = textViewOldPrice;
    this.textViewPackingPrice = textViewPackingPrice;
    this.textViewPrice = textViewPrice;
    this.textViewSale = textViewSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so the root gets layout
    // params matching it. Attaching is done by hand below so that the view handed to bind is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_price, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the missing view. Views are checked in field order, and
    // the first absent one is the one reported.
    missingId: {
      id = R.id.composeViewDiscountNameplate;
      ComposeView composeViewDiscountNameplate = ViewBindings.findChildViewById(rootView, id);
      if (composeViewDiscountNameplate == null) {
        break missingId;
      }

      id = R.id.nameplatePriceSale;
      View nameplatePriceSale = ViewBindings.findChildViewById(rootView, id);
      if (nameplatePriceSale == null) {
        break missingId;
      }

      id = R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.textViewOldPrice;
      TextView textViewOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOldPrice == null) {
        break missingId;
      }

      id = R.id.textViewPackingPrice;
      TextView textViewPackingPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackingPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSale;
      TextView textViewSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewSale == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutPriceBinding((LinearLayout) rootView, composeViewDiscountNameplate, nameplatePriceSale, textViewDiscount, textViewOldPrice, textViewPackingPrice, textViewPrice, textViewSale);
    }
    // Reached only through a break. The label and this local share a name without a clash because
    // Java keeps labels and variables in separate namespaces. For example, a tree lacking only
    // textViewSale passes the six earlier checks and throws with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
