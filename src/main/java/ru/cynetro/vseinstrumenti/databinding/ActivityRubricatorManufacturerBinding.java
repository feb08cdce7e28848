/*
 * Binds the activity_rubricator_manufacturer layout: a container, a title, a toolbar, a list
 * inside a refresh layout, and three included layouts for empty, error and search states. inflate
 * produces the tree and calls bind, which resolves ids in a set order. Each of the three included
 * layouts is handed to its own binding class once its root is found. bind either returns an
 * instance whose fields never change or throws NullPointerException naming the first missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the activity_rubricator_manufacturer layout: a LinearLayout root and the views container, emptyState, errorState, refreshLayout, rubricsList, searchLayout, title, toolbar.
 */
public final class ActivityRubricatorManufacturerBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * emptyState, errorState and searchLayout are held as binding objects, so their inner views are
   * reached through these fields and not looked up here.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rubricsList;

  @NonNull
  public final SearchLayoutBinding searchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, whose null checks come before this constructor.
   */
  private ActivityRubricatorManufacturerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull EmptyStateBinding emptyState, @NonNull ErrorStateBinding errorState, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rubricsList, @NonNull SearchLayoutBinding searchLayout, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.refreshLayout = refreshLayout;
    this.rubricsList = rubricsList;
    this.searchLayout = searchLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubricatorManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubricatorManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_rubricator_manufacturer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubricatorManufacturerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all failed lookups, and id stays set to the view
    // that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The empty-state root has to be found under rootView first; the inner views of that
      // included layout are then bound by EmptyStateBinding.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.errorState;
      View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      ErrorStateBinding errorState = ErrorStateBinding.bind(errorStateView);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rubricsList;
      RecyclerView rubricsList = ViewBindings.findChildViewById(rootView, id);
      if (rubricsList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // Same pattern for the search include: it is located first, then bound by
      // SearchLayoutBinding.
      SearchLayoutBinding searchLayout = SearchLayoutBinding.bind(searchLayoutView);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight ids resolved; the root must also be a LinearLayout, or the
      // cast throws.
      return new ActivityRubricatorManufacturerBinding((LinearLayout) rootView, container, emptyState, errorState, refreshLayout, rubricsList, searchLayout, title, toolbar);
    }
    // Converts id to a name like package:id/rubricsList for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
