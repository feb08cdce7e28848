/*
 * Provides typed references into one inflated layout. Two of the children are included sub-layouts
 * wrapped in their own binding classes, and the rest are plain views. inflate builds the tree and
 * calls bind. bind finds every child by id in a fixed order, builds the nested bindings through
 * EmptyStateBinding.bind and SearchBarBinding.bind, and then either constructs the holder with
 * final fields or throws NullPointerException for the first missing id.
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
 * Binding for the fragment_discussions layout: a LinearLayout root and the views emptyState, list, refreshLayout, searchBar, toolbar.
 */
public final class FragmentDiscussionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built over the view at the emptyState id, not that view itself; searchBar is
   * held the same way.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDiscussionsBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchBarBinding searchBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionsBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks here with id left at the lookup that failed, so the message names the
    // first missing child in check order.
    missingId: {
      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. Anything it
      // throws propagates out of this method unchanged.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; other root types throw
      // ClassCastException.
      return new FragmentDiscussionsBinding((LinearLayout) rootView, emptyState, list, refreshLayout, searchBar, toolbar);
    }
    // Yields a name in package:type/entry form, for example one ending in id/list if list is the
    // first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
