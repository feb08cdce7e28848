/*
 * Binds a CoordinatorLayout screen made of an app bar, a toolbar, a swipe-refresh container, a
 * list, a content frame and three included sub-layouts. inflate creates the tree from one layout
 * resource and calls bind, which resolves eight children by ID in order. Three of those children
 * are roots of included layouts and are passed to their own bind methods, so this binding holds
 * nested bindings for them rather than bare views. A missing ID stops binding and raises a
 * NullPointerException naming that ID.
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

public final class CoordinatorScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding built from the included view with its own bind call; its children are reached
   * through this object.
   */
  @NonNull
  public final AppBarContentBinding contentHeader;

  @NonNull
  public final ListHeaderBinding listHeader;

  @NonNull
  public final EmptyStateBinding bottomBar;

  private CoordinatorScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout contentFrame, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarContentBinding contentHeader,
      @NonNull ListHeaderBinding listHeader, @NonNull EmptyStateBinding bottomBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.contentHeader = contentHeader;
    this.listHeader = listHeader;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated CoordinatorLayout, not parent; parent
    // still supplies the layout params.
    View root = inflater.inflate(2131558587, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss at any step breaks out with id set to the absent view's ID; all eight lookups must
    // succeed before the constructor runs.
    missingId: {
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131363816;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364356;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131364374;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365135;
      // Held as a plain View because no widget type is needed here; it becomes the root handed to
      // AppBarContentBinding.bind.
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      AppBarContentBinding binding_contentHeader = AppBarContentBinding.bind(contentHeader);

      id = 2131365140;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      ListHeaderBinding binding_listHeader = ListHeaderBinding.bind(listHeader);

      id = 2131365183;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      EmptyStateBinding binding_bottomBar = EmptyStateBinding.bind(bottomBar);

      // No lookup checks the root's own class, so a root that is not a CoordinatorLayout throws
      // ClassCastException only here, after every child was found.
      return new CoordinatorScreenBinding2((CoordinatorLayout) rootView, appBar, recyclerView,
          contentFrame, refreshLayout, toolbar, binding_contentHeader, binding_listHeader,
          binding_bottomBar);
    }
    // Reached only through a break; id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
