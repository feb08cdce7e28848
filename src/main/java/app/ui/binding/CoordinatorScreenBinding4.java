/*
 * Binds a screen whose root is a TouchableCoordinatorLayout. It holds an AppBarLayout, a Toolbar,
 * a RecyclerView, a SwipeRefreshLayout, three FrameLayout containers and three included
 * sub-layouts. For each include, bind finds the included root view by id and passes it to the bind
 * method of StatusPanelBinding, SortSectionBinding or ProgressBarBinding, then stores the nested
 * binding instead of the view. inflate builds the tree from the coordinator_screen layout and then
 * calls bind. Any missing id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.R;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

public final class CoordinatorScreenBinding4 implements ViewBinding {
  @NonNull
  private final TouchableCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout emptyViewContainer;

  @NonNull
  public final FrameLayout errorViewContainer;

  @NonNull
  public final FrameLayout loadingViewContainer;

  /**
   * A nested binding built from the view with id offer_status_panel; that layout's children are
   * reached through this object.
   */
  @NonNull
  public final StatusPanelBinding offerStatusPanel;

  /**
   * The same object as the root returned by getRoot; bind casts the root rather than looking this
   * view up.
   */
  @NonNull
  public final TouchableCoordinatorLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Built by SortSectionBinding.bind from the view with id v_filters.
   */
  @NonNull
  public final SortSectionBinding vFilters;

  /**
   * Built by ProgressBarBinding.bind from the view with id v_sort.
   */
  @NonNull
  public final ProgressBarBinding vSort;

  private CoordinatorScreenBinding4(@NonNull TouchableCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout emptyViewContainer,
      @NonNull FrameLayout errorViewContainer, @NonNull FrameLayout loadingViewContainer,
      @NonNull StatusPanelBinding offerStatusPanel, @NonNull TouchableCoordinatorLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding vFilters,
      @NonNull ProgressBarBinding vSort) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyViewContainer = emptyViewContainer;
    this.errorViewContainer = errorViewContainer;
    this.loadingViewContainer = loadingViewContainer;
    this.offerStatusPanel = offerStatusPanel;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.vFilters = vFilters;
    this.vSort = vSort;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in a fixed order, and id is set before each lookup so that a break
    // leaves it naming the missing view. For example, if loading_view_container is absent, the
    // three earlier lookups succeed, id equals R.id.loading_view_container and the message names
    // that resource.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view_container;
      FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.error_view_container;
      FrameLayout errorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorViewContainer == null) {
        break missingId;
      }

      id = R.id.loading_view_container;
      FrameLayout loadingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContainer == null) {
        break missingId;
      }

      id = R.id.offer_status_panel;
      View offerStatusPanel = ViewBindings.findChildViewById(rootView, id);
      if (offerStatusPanel == null) {
        break missingId;
      }
      // Only the null check above happens here. A failure while binding the included layout's own
      // children comes from StatusPanelBinding.bind, is not caught, and leaves this method
      // unchanged.
      StatusPanelBinding binding_offerStatusPanel = StatusPanelBinding.bind(offerStatusPanel);

      // A root that is not a TouchableCoordinatorLayout fails here with a ClassCastException,
      // after five lookups have already succeeded.
      TouchableCoordinatorLayout parent = (TouchableCoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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
      SortSectionBinding binding_vFilters = SortSectionBinding.bind(vFilters);

      id = R.id.v_sort;
      View vSort = ViewBindings.findChildViewById(rootView, id);
      if (vSort == null) {
        break missingId;
      }
      ProgressBarBinding binding_vSort = ProgressBarBinding.bind(vSort);

      // Reached only when all ten lookups succeeded. The three included sub-layouts are passed as
      // their bindings, not as raw views.
      return new CoordinatorScreenBinding4((TouchableCoordinatorLayout) rootView, appBarLayout,
          emptyViewContainer, errorViewContainer, loadingViewContainer, binding_offerStatusPanel,
          parent, recyclerView, refreshLayout, toolbar, binding_vFilters, binding_vSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated unattached, so the root is added to parent only when attachToParent is
   * true; parent is still passed so it can supply layout parameters. A null parent with
   * attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static CoordinatorScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
