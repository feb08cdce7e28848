/*
 * Wraps the fragment_manufacturers layout in an object that exposes its views as typed fields. The
 * inflate overloads build the tree and delegate to bind. bind looks up seven required children,
 * builds the included EmptyStateBinding, SortPanelBinding and StickyHeaderBinding from their
 * container views, and passes all of them to the private constructor. The first absent id stops
 * binding with a NullPointerException naming that id.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the fragment_manufacturers layout: a LinearLayout root and the views emptyState, recyclerView, searchField, sortPanel, stickyHeader, swipeRefresh, toolbar.
 */
public final class FragmentManufacturersBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts its root argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EmptyStateBinding.bind over the container whose id is emptyState, so it is a binding
   * rather than a view.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A project view type. A view under searchField that is not a SearchField fails at assignment
   * with ClassCastException.
   */
  @NonNull
  public final SearchField searchField;

  @NonNull
  public final SortPanelBinding sortPanel;

  @NonNull
  public final StickyHeaderBinding stickyHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this. Every argument has already been checked non-null by the time it is
   * stored.
   */
  private FragmentManufacturersBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView, @NonNull SearchField searchField, @NonNull SortPanelBinding sortPanel, @NonNull StickyHeaderBinding stickyHeader, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.sortPanel = sortPanel;
    this.stickyHeader = stickyHeader;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no container layout params are applied to the root.
   */
  @NonNull
  public static FragmentManufacturersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManufacturersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Actual attachment, when requested, is the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_manufacturers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManufacturersBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.emptyState;
      // The included view must exist before its binding can be built. A null result breaks out
      // before EmptyStateBinding.bind is called.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.sortPanel;
      View sortPanelView = ViewBindings.findChildViewById(rootView, id);
      if (sortPanelView == null) {
        break missingId;
      }
      // Any failure inside SortPanelBinding.bind surfaces from that call and is not converted by
      // the error path below.
      SortPanelBinding sortPanel = SortPanelBinding.bind(sortPanelView);

      id = R.id.stickyHeader;
      View stickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderView == null) {
        break missingId;
      }
      StickyHeaderBinding stickyHeader = StickyHeaderBinding.bind(stickyHeaderView);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven children resolved, so the constructor receives no nulls.
      return new FragmentManufacturersBinding((LinearLayout) rootView, emptyState, recyclerView, searchField, sortPanel, stickyHeader, swipeRefresh, toolbar);
    }
    // Example: with stickyHeader absent, id equals R.id.stickyHeader here, and the message ends
    // with its package:id/stickyHeader name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
