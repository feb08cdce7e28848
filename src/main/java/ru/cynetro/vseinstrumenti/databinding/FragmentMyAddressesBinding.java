/*
 * Maps the fragment_my_addresses layout onto typed fields. inflate creates the tree and passes its
 * root to bind. bind finds seven required children, converts the included empty state, sort panel
 * and tab header containers through their own binding classes, and then builds the instance. The
 * checks stop at the first absent id and throw a NullPointerException naming it.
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

/**
 * Binding for the fragment_my_addresses layout: a LinearLayout root and the views contentFrame, emptyState, recyclerView, sortPanel, swipeRefresh, tabHeader, toolbar.
 */
public final class FragmentMyAddressesBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, which fixes the root's type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Besides the root, the layout holds a LinearLayout under contentFrame. Both are required, and
   * each is a separate field.
   */
  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SortPanelBinding sortPanel;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Built by TabHeaderBinding.bind from the view with id tabHeader.
   */
  @NonNull
  public final TabHeaderBinding tabHeader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Callable only from bind. Stores references without copying or checking them.
   */
  private FragmentMyAddressesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView, @NonNull SortPanelBinding sortPanel, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabHeaderBinding tabHeader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.sortPanel = sortPanel;
    this.swipeRefresh = swipeRefresh;
    this.tabHeader = tabHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and attaching, if requested, happens through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressesBinding bind(@NonNull View rootView) {
    // Records the id under lookup, which the error path after the labeled block uses for its
    // message.
    int id;
    missingId: {
      // Lookups follow the order contentFrame, emptyState, recyclerView, sortPanel, swipeRefresh,
      // tabHeader, toolbar. The first null wins.
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.emptyState;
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

      id = R.id.sortPanel;
      View sortPanelView = ViewBindings.findChildViewById(rootView, id);
      if (sortPanelView == null) {
        break missingId;
      }
      // The sortPanel container has already been checked non-null before SortPanelBinding.bind
      // runs on it.
      SortPanelBinding sortPanel = SortPanelBinding.bind(sortPanelView);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabHeader;
      View tabHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderView == null) {
        break missingId;
      }
      TabHeaderBinding tabHeader = TabHeaderBinding.bind(tabHeaderView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no break has fired.
      return new FragmentMyAddressesBinding((LinearLayout) rootView, contentFrame, emptyState, recyclerView, sortPanel, swipeRefresh, tabHeader, toolbar);
    }
    // Example: a layout without tabHeader reaches here with id equal to R.id.tabHeader, and the
    // message ends with its package:id/tabHeader name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
