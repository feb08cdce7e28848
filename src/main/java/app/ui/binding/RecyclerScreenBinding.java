/*
 * Binds a screen with a ConstraintLayout root holding a FrameLayout, a RecyclerView, a Toolbar and
 * two included sub-layouts. inflate builds the tree from the recycler_screen layout and passes it
 * to bind. bind finds each view by id, wraps the two includes in SortSectionBinding and
 * ProgressBarBinding, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from the ids used to find the views: this one comes from
   * list_empty_container, and recyclerView comes from list_recycler_view.
   */
  @NonNull
  public final FrameLayout emptyViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortSectionBinding vFilters;

  @NonNull
  public final ProgressBarBinding vSort;

  private RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyViewContainer, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding vFilters,
      @NonNull ProgressBarBinding vSort) {
    this.rootView = rootView;
    this.emptyViewContainer = emptyViewContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.vFilters = vFilters;
    this.vSort = vSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the missing view's id out of the block. If
    // only v_sort is absent, id is R.id.v_sort, and the SortSectionBinding already built for
    // v_filters is discarded.
    missingId: {
      id = R.id.list_empty_container;
      FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_filters;
      View vFilters = ViewBindings.findChildViewById(rootView, id);
      if (vFilters == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the remaining lookups
      // run. An exception thrown by SortSectionBinding.bind is not caught here.
      SortSectionBinding binding_vFilters = SortSectionBinding.bind(vFilters);

      id = R.id.v_sort;
      View vSort = ViewBindings.findChildViewById(rootView, id);
      if (vSort == null) {
        break missingId;
      }
      ProgressBarBinding binding_vSort = ProgressBarBinding.bind(vSort);

      return new RecyclerScreenBinding((ConstraintLayout) rootView, emptyViewContainer, recyclerView,
          toolbar, binding_vFilters, binding_vSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true. In that
   * case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
