/*
 * Holds final references to a layout root and five required descendants found by id, one of them
 * the custom SearchField. inflate turns the layout resource into views and passes the root to
 * bind. bind does the lookups in a fixed order and calls the private constructor only after all of
 * them succeed. The first missing id aborts bind with a NullPointerException carrying its resource
 * name.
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
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the fragment_child_actions layout: a LinearLayout root and the views recyclerView, refreshLayout, rightFrame, searchField, stateLayout.
 */
public final class FragmentChildActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rightFrame;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final LinearLayout stateLayout;

  /**
   * Only bind calls this, so each argument has already passed a null check.
   */
  private FragmentChildActionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout rightFrame, @NonNull SearchField searchField, @NonNull LinearLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightFrame = rightFrame;
    this.searchField = searchField;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the new root detached and gives it no parent-generated
   * layout parameters.
   */
  @NonNull
  public static FragmentChildActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps one shared failure path. Because id is reassigned before each
    // lookup, it always holds the id of the lookup that broke out.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      LinearLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.searchField;
      // The generic lookup casts on assignment, so a view at this id that is not a SearchField
      // throws ClassCastException instead of reporting a missing id.
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentChildActionsBinding((LinearLayout) rootView, recyclerView, refreshLayout, rightFrame, searchField, stateLayout);
    }
    // Resolves the integer id to its package:type/entry name for the message, for example one
    // ending in id/rightFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
