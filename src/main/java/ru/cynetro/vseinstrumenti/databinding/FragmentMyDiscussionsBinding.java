/*
 * Exposes the fragment_my_discussions layout as typed fields, with no toolbar. It holds three
 * included state blocks (empty, error, loading) next to a list and its refresh wrapper. inflate
 * builds the tree and calls bind. bind checks each of the five children in turn and wraps the
 * included ones in their binding classes. The first absent id ends binding with a
 * NullPointerException naming it.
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
 * Binding for the fragment_my_discussions layout: a LinearLayout root and the views emptyState, errorState, loadingState, recyclerView, swipeRefresh.
 */
public final class FragmentMyDiscussionsBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts its argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are bindings built over included containers, not views. Each is
   * created only after its container is found.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private. Only bind supplies the five already-resolved children.
   */
  private FragmentMyDiscussionsBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull ErrorStateBinding errorState, @NonNull LoadingStateBinding loadingState, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here affects only the root's layout params. attachToRoot stays false.
    View root = inflater.inflate(R.layout.fragment_my_discussions, parent, false);
    // If this is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDiscussionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a failed lookup can be named afterwards.
    int id;
    missingId: {
      id = R.id.emptyState;
      // Each included state block is searched as a plain View first. A null result breaks out
      // before its binding's bind is called.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.errorState;
      View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      ErrorStateBinding errorState = ErrorStateBinding.bind(errorStateView);

      id = R.id.loadingState;
      View loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }
      LoadingStateBinding loadingState = LoadingStateBinding.bind(loadingStateView);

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

      // Reached only after all five lookups returned views.
      return new FragmentMyDiscussionsBinding((LinearLayout) rootView, emptyState, errorState, loadingState, recyclerView, swipeRefresh);
    }
    // Example: if loadingState is absent, the message ends with the package:id/loadingState name
    // of R.id.loadingState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
