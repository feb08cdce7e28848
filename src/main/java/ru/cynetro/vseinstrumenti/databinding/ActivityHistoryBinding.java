/*
 * Binds the activity_history layout: eleven plain views plus five included sub-layouts, each
 * wrapped in its own binding object. bind resolves the eleven plain views first. For each include
 * it then finds the include's root by id and passes it to that binding class's bind, storing the
 * result instead of the raw view. The first id that cannot be found stops the whole process with a
 * NullPointerException naming it, and any exception thrown by a nested bind propagates out of this
 * one. The inflate methods only inflate the layout and forward its root to bind.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_history layout: a LinearLayout root and the views containerEmpty, containerOrders, editTextSearch, layoutFilters, layoutOrderType, layoutOrganization, recyclerViewOrders, swipeRefreshLayout, textViewOrderType, textViewOrganization, toolbar, viewEmptyOrders, viewEmptySearch, viewError, viewLoading, viewPhoneInformer.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Root of the tree, reached through getRoot, which returns it as the LinearLayout that the cast
   * in bind ensures.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final LinearLayout containerOrders;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final LinearLayout layoutFilters;

  @NonNull
  public final LinearLayout layoutOrderType;

  @NonNull
  public final LinearLayout layoutOrganization;

  @NonNull
  public final RecyclerView recyclerViewOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewOrderType;

  @NonNull
  public final TextView textViewOrganization;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This and the next four fields hold binding objects built from included sub-layouts, not the
   * views themselves; each is built by passing the view with the same id to that class's bind.
   */
  @NonNull
  public final ViewEmptyOrdersBinding viewEmptyOrders;

  @NonNull
  public final ViewEmptySearchBinding viewEmptySearch;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  @NonNull
  public final ViewPhoneInformerBinding viewPhoneInformer;

  /**
   * Parameters follow the lookup order in bind, so adding a view to this binding means adding a
   * new field, a parameter here and a lookup there.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerEmpty, @NonNull LinearLayout containerOrders, @NonNull EditText editTextSearch, @NonNull LinearLayout layoutFilters, @NonNull LinearLayout layoutOrderType, @NonNull LinearLayout layoutOrganization, @NonNull RecyclerView recyclerViewOrders, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewOrderType, @NonNull TextView textViewOrganization, @NonNull Toolbar toolbar, @NonNull ViewEmptyOrdersBinding viewEmptyOrders, @NonNull ViewEmptySearchBinding viewEmptySearch, @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading, @NonNull ViewPhoneInformerBinding viewPhoneInformer) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.containerOrders = containerOrders;
    this.editTextSearch = editTextSearch;
    this.layoutFilters = layoutFilters;
    this.layoutOrderType = layoutOrderType;
    this.layoutOrganization = layoutOrganization;
    this.recyclerViewOrders = recyclerViewOrders;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewOrderType = textViewOrderType;
    this.textViewOrganization = textViewOrganization;
    this.toolbar = toolbar;
    this.viewEmptyOrders = viewEmptyOrders;
    this.viewEmptySearch = viewEmptySearch;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewPhoneInformer = viewPhoneInformer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false keeps the choice to attach in this method: addView runs
    // only when attachToParent is true and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Always the id most recently tried, which is what the error message after the block reports.
    int id;
    // Every lookup breaks out of this block on null; the block itself ends in a return, so the
    // code after it runs only for a missing view.
    missingId: {
      id = R.id.containerEmpty;
      // findChildViewById searches rootView's descendants, skipping rootView itself, and returns
      // null when no descendant carries the id.
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.containerOrders;
      LinearLayout containerOrders = ViewBindings.findChildViewById(rootView, id);
      if (containerOrders == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.layoutFilters;
      LinearLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      id = R.id.layoutOrderType;
      LinearLayout layoutOrderType = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderType == null) {
        break missingId;
      }

      id = R.id.layoutOrganization;
      LinearLayout layoutOrganization = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrganization == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewOrderType;
      TextView textViewOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderType == null) {
        break missingId;
      }

      id = R.id.textViewOrganization;
      TextView textViewOrganization = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrganization == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Includes are resolved after all eleven plain views. Each include's root is first found as
      // a plain View and null-checked, so a missing include is reported by its own id before any
      // nested bind runs.
      id = R.id.viewEmptyOrders;
      View viewEmptyOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyOrdersView == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind leaves this method at once, skipping the
      // missing-id message built below.
      ViewEmptyOrdersBinding viewEmptyOrders = ViewEmptyOrdersBinding.bind(viewEmptyOrdersView);

      id = R.id.viewEmptySearch;
      View viewEmptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptySearchView == null) {
        break missingId;
      }
      ViewEmptySearchBinding viewEmptySearch = ViewEmptySearchBinding.bind(viewEmptySearchView);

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

      id = R.id.viewPhoneInformer;
      View viewPhoneInformerView = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneInformerView == null) {
        break missingId;
      }
      ViewPhoneInformerBinding viewPhoneInformer = ViewPhoneInformerBinding.bind(viewPhoneInformerView);

      // Reached only if all sixteen lookups succeeded and no nested bind threw; the cast requires
      // a LinearLayout root element.
      return new ActivityHistoryBinding((LinearLayout) rootView, containerEmpty, containerOrders, editTextSearch, layoutFilters, layoutOrderType, layoutOrganization, recyclerViewOrders, swipeRefreshLayout, textViewOrderType, textViewOrganization, toolbar, viewEmptyOrders, viewEmptySearch, viewError, viewLoading, viewPhoneInformer);
    }
    // Example: with containerEmpty and containerOrders found but editTextSearch absent, id is
    // R.id.editTextSearch here and the message ends with its full name, in the form
    // package:id/editTextSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
