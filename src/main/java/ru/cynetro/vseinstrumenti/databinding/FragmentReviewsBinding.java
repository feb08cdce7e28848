/*
 * Binds the fragment_reviews layout, with a list, a swipe-to-refresh container, a frame, a toolbar
 * and three included sections (bottom bar, empty state, search bar), each wrapped in a nested
 * binding. inflate produces the view tree and passes the root to bind. bind resolves the seven
 * children in alphabetical field order and throws on the first one it cannot find. Any instance
 * that is returned therefore has every field set.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for the fragment_reviews layout: a LinearLayout root and the views bottomBar, emptyState, frameContainer, recyclerView, searchBar, swipeRefresh, toolbar.
 */
public final class FragmentReviewsBinding implements ViewBinding {
  /**
   * The LinearLayout the layout declares as its top element; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final EmptyStateBinding emptyState;

  /**
   * Typed as FrameLayout; a view of another class under this ID fails the cast in bind.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after all seven lookups have returned non-null views.
   */
  private FragmentReviewsBinding(@NonNull LinearLayout rootView, @NonNull BottomBarBinding bottomBar, @NonNull EmptyStateBinding emptyState, @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.emptyState = emptyState;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; equivalent to a null parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; attaching, if requested, happens through the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // The lookup order below fixes which ID is reported when several are missing: the earliest one
    // in this sequence.
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // The bottom bar's view is wrapped right away; the included layout's own inner views are
      // resolved by that binding.
      BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // The search bar is checked after the list, so a layout missing both recyclerView and
      // searchBar reports recyclerView.
      SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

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

      // The cast requires the root to be a LinearLayout; it is done only after every child check
      // has passed.
      return new FragmentReviewsBinding((LinearLayout) rootView, bottomBar, emptyState, frameContainer, recyclerView, searchBar, swipeRefresh, toolbar);
    }
    // Example: if only the emptyState include is missing, bottomBar resolves, id becomes
    // R.id.emptyState, and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
