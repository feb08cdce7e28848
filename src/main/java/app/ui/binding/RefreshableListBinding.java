/*
 * Wraps the refreshable_recycler layout: app bar, toolbar, a SwipeRefreshLayout around a
 * RecyclerView, and two included sub-layouts, all under a CoordinatorLayout root. inflate creates
 * the view and passes it to bind. bind resolves seven ids in order and wraps the two included
 * views in nested SortSectionBinding and ProgressBarBinding objects. Any missing id ends bind with
 * a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.cynetro.vseinstrumenti.R;

public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortSectionBinding includedHeader;

  @NonNull
  public final ProgressBarBinding includedFooter;

  private RefreshableListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout frameContainer, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding includedHeader,
      @NonNull ProgressBarBinding includedFooter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameContainer = frameContainer;
    this.contentCoordinator = contentCoordinator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the CoordinatorLayout root that bind needs;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.refreshable_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break names exactly the first missing view. For
    // example, if refresh_layout is absent, the exception names refresh_layout, and toolbar and
    // both includes are never checked.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The content coordinator is the root view itself.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // Because the root cast above happens before this point, a root of the wrong type throws
      // ClassCastException even when later children are missing.
      id = 2131363881;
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

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Builds the nested header binding from the found view; failures inside that bind propagate
      // out of this method.
      SortSectionBinding binding_includedHeader = SortSectionBinding.bind(includedHeader);

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Both nested bindings exist by this point, and the constructor below receives exactly these
      // objects.
      ProgressBarBinding binding_includedFooter = ProgressBarBinding.bind(includedFooter);

      return new RefreshableListBinding((CoordinatorLayout) rootView, appBar, frameContainer,
          contentCoordinator, recyclerView, refreshLayout, toolbar, binding_includedHeader,
          binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
