/*
 * Wraps the viewed_products layout for its screen: a LinearLayout root holding a toolbar, a
 * swipe-to-refresh list and content, empty, error, loading and settings areas. bind looks up the
 * nine children in field order and stops at the first one it cannot find, with a
 * NullPointerException naming that id. The four included areas are exposed as their own bindings,
 * each built from the view found under its id. Both inflate overloads route through bind, and the
 * private constructor makes bind the only way to get an instance.
 */
package app.ui.binding;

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
import ru.cynetro.vseinstrumenti.databinding.LayoutErrorBinding;
import ru.cynetro.vseinstrumenti.databinding.LayoutLoadingBinding;

/**
 * Binding for the viewed_products layout: a LinearLayout root and the views layoutContent, layoutEmpty, layoutError, layoutLoading, layoutSettings, layoutSettingsProgress, recyclerView, swipeRefreshLayout, toolbar.
 */
public final class ViewedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * This field and the next three hold bindings of included layouts, not plain views, so their
   * inner views are reached through these objects.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutSettingsBinding layoutSettings;

  /**
   * This is a plain LinearLayout, separate from the layoutSettings binding above, and is found by
   * its own id.
   */
  @NonNull
  public final LinearLayout layoutSettingsProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ViewedProductsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull LayoutEmptyBinding layoutEmpty, @NonNull LayoutErrorBinding layoutError, @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutSettingsBinding layoutSettings, @NonNull LinearLayout layoutSettingsProgress, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutSettings = layoutSettings;
    this.layoutSettingsProgress = layoutSettingsProgress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and addView below does the attaching when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.viewed_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewedProductsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error names the first missing view. For example,
    // with layoutContent present and layoutEmpty absent, the message names layoutEmpty even if
    // later views are missing too.
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Each included area is first found as a plain View, and only a non-null result is handed to
      // its binding's bind. A missing area is therefore reported under its own id in this method.
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding layoutEmpty = LayoutEmptyBinding.bind(layoutEmptyView);

      id = R.id.layoutError;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);

      id = R.id.layoutLoading;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);

      id = R.id.layoutSettings;
      View layoutSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsView == null) {
        break missingId;
      }
      LayoutSettingsBinding layoutSettings = LayoutSettingsBinding.bind(layoutSettingsView);

      id = R.id.layoutSettingsProgress;
      // The lookup's result is cast to the variable's type, so a view with this id of another type
      // throws ClassCastException rather than being reported missing. The same holds for the typed
      // lookups that follow.
      LinearLayout layoutSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor runs only after all nine lookups succeed. A root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      return new ViewedProductsBinding((LinearLayout) rootView, layoutContent, layoutEmpty, layoutError, layoutLoading, layoutSettings, layoutSettingsProgress, recyclerView, swipeRefreshLayout, toolbar);
    }
    // Only a break from the labelled block reaches here, and getResourceName turns the failed id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
