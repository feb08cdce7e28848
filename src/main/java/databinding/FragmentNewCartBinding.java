/*
 * Builds a typed handle over an inflated cart screen, finding nine required child views, including
 * a toolbar, a list, a swipe-to-refresh container, a bottom panel with a total-price label and a
 * checkout button, and a view flipper. Both inflate overloads and any caller holding an already
 * inflated root go through bind, which checks the children one at a time in the same order the
 * constructor takes them. Only layoutEmptyCart is an included sub-layout: its found view is
 * wrapped by its own binding class, while the other eight are stored as found. The first missing
 * child ends the lookups with an exception naming that child's id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_new_cart layout: a LinearLayout root and the views buttonCheckout, layoutBottomPanel, layoutEmptyCart, layoutState, recyclerViewCart, swipeRefreshLayout, textViewTotalPrice, toolbar, viewFlipperCheckout.
 */
public final class FragmentNewCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCheckout;

  @NonNull
  public final LinearLayout layoutBottomPanel;

  @NonNull
  public final LayoutEmptyCartBinding layoutEmptyCart;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final RecyclerView recyclerViewCart;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipperCheckout;

  /**
   * Reachable only from bind, so every field here is non-null once an instance exists; the order
   * of parameters matches the order of the lookups.
   */
  private FragmentNewCartBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCheckout, @NonNull LinearLayout layoutBottomPanel, @NonNull LayoutEmptyCartBinding layoutEmptyCart, @NonNull LinearLayout layoutState, @NonNull RecyclerView recyclerViewCart, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewTotalPrice, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipperCheckout) {
    this.rootView = rootView;
    this.buttonCheckout = buttonCheckout;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutEmptyCart = layoutEmptyCart;
    this.layoutState = layoutState;
    this.recyclerViewCart = recyclerViewCart;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTotalPrice = textViewTotalPrice;
    this.toolbar = toolbar;
    this.viewFlipperCheckout = viewFlipperCheckout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, so callers can hand it straight to a fragment or
    // container without another lookup.
    return rootView;
  }

  @NonNull
  public static FragmentNewCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater never attaches; attaching happens only in
    // the next step, and it dereferences parent, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_new_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later children are never searched; for example, if
    // buttonCheckout is present but layoutBottomPanel is not, id still holds layoutBottomPanel
    // when the block is left.
    missingId: {
      id = R.id.buttonCheckout;
      MaterialButton buttonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.id.layoutBottomPanel;
      LinearLayout layoutBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layoutEmptyCart;
      View layoutEmptyCartView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCartView == null) {
        break missingId;
      }
      // The included layout is located by its own id on the outer tag and then handed to its
      // binding, so the sub-layout's inner views are resolved by that class rather than here.
      LayoutEmptyCartBinding layoutEmptyCart = LayoutEmptyCartBinding.bind(layoutEmptyCartView);

      id = R.id.layoutState;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recyclerViewCart;
      RecyclerView recyclerViewCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCart == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipperCheckout;
      // findChildViewById is generic, so a view that exists under this id but is not a ViewFlipper
      // fails with ClassCastException at this assignment rather than taking the missing-id path.
      ViewFlipper viewFlipperCheckout = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCheckout == null) {
        break missingId;
      }

      return new FragmentNewCartBinding((LinearLayout) rootView, buttonCheckout, layoutBottomPanel, layoutEmptyCart, layoutState, recyclerViewCart, swipeRefreshLayout, textViewTotalPrice, toolbar, viewFlipperCheckout);
    }
    // Reached only by a break, so id is always the child that was not found; getResourceName turns
    // the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
