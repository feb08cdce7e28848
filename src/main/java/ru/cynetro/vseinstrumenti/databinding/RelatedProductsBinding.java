/*
 * Binds the related_products screen: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, and three child layouts exposed as nested bindings (toolbar, error view,
 * loading view). bind resolves the five children in order. For each nested layout, it first
 * confirms that the root view exists, then hands it to that layout's own bind method. The first
 * missing id stops the process with a NullPointerException naming it, and an exception thrown by a
 * nested bind propagates out of this method.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the related_products layout: a LinearLayout root and the views recyclerView, swipeRefresh, toolbar, viewError, viewLoading.
 */
public final class RelatedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a view: the view found under R.id.toolbar is bound by
   * ToolbarBinding, and its children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private RelatedProductsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar, @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.related_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its typed fields come from ToolbarBinding.bind; the
      // presence check must come before that call so a missing toolbar is reported with this id.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.viewError;
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

      id = R.id.viewLoading;
      View viewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingView == null) {
        break missingId;
      }
      ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

      // Reached only when all five lookups succeed; the cast requires the root element to be a
      // LinearLayout.
      return new RelatedProductsBinding((LinearLayout) rootView, recyclerView, swipeRefresh, toolbar, viewError, viewLoading);
    }
    // id still holds the lookup that failed; for example, it is R.id.viewError when the recycler,
    // the refresh layout and the toolbar exist but the error view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
