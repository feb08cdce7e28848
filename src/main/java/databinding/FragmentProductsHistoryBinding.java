/*
 * Builds a typed handle over a product-history layout, finding nine required children under a
 * LinearLayout root and keeping them in final fields. Four children are included sub-layouts
 * (bottom bar, footer, header, sheet): bind finds each by its outer id and stores the binding
 * object returned by that class's own bind, while the other five are kept as plain views. Both
 * inflate overloads and external callers reach the object only through bind, which checks children
 * in constructor order and throws on the first missing id. The sub-layout bindings come from
 * several packages, so each one resolves its inner views in its own class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.BottomBarBinding;
import app.ui.binding.LoadingRefreshBinding;

/**
 * Binding for the fragment_products_history layout: a LinearLayout root and the views bottomBarBinding, contentFrame, footerBinding, headerBinding, panelLayout, recyclerView, refreshLayout, sheetBinding, toolbar.
 */
public final class FragmentProductsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarBinding bottomBarBinding;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final LoadingRefreshBinding footerBinding;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SheetBinding sheetBinding;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind, so every stored reference has passed a null check first;
   * parameters follow the lookup order.
   */
  private FragmentProductsHistoryBinding(@NonNull LinearLayout rootView, @NonNull BottomBarBinding bottomBarBinding, @NonNull LinearLayout contentFrame, @NonNull LoadingRefreshBinding footerBinding, @NonNull HeaderBinding headerBinding, @NonNull LinearLayout panelLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SheetBinding sheetBinding, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBarBinding = bottomBarBinding;
    this.contentFrame = contentFrame;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.panelLayout = panelLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sheetBinding = sheetBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind was given, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentProductsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by hand next, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_products_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the child currently being sought, so a break leaves it on the one that
    // failed; for example, if bottomBarBinding and contentFrame are found but footerBinding is
    // not, the message names footerBinding and the header and later children are never searched.
    missingId: {
      id = R.id.bottomBarBinding;
      View bottomBarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBindingView == null) {
        break missingId;
      }
      // The included view is found by the id on its outer tag and then handed to its binding
      // class, which resolves the views inside that sub-layout.
      BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarBindingView);

      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footerBinding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      // The footer binding class comes from another package, but it is bound the same way: from
      // the view found under the outer id.
      LoadingRefreshBinding footerBinding = LoadingRefreshBinding.bind(footerBindingView);

      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(headerBindingView);

      id = R.id.panelLayout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Typed lookups such as this one are unchecked generic casts, so a view with this id but of
      // another type throws ClassCastException at the assignment instead of reaching the
      // missing-id path.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sheetBinding;
      View sheetBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sheetBindingView == null) {
        break missingId;
      }
      SheetBinding sheetBinding = SheetBinding.bind(sheetBindingView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups passed; the root cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new FragmentProductsHistoryBinding((LinearLayout) rootView, bottomBarBinding, contentFrame, footerBinding, headerBinding, panelLayout, recyclerView, refreshLayout, sheetBinding, toolbar);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
