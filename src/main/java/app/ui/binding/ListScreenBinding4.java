/*
 * Binds a list screen rooted in a CoordinatorLayout. inflate builds the view tree from a layout
 * resource and passes its root to bind. bind looks up eight children by resource id and wraps
 * three included sub-layouts in their own binding classes. Lookups stop at the first absent id and
 * throw NullPointerException with its resource name, so a returned binding always has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding4 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is a nested binding over the included sub-layout found below the root. That sub-layout's
   * views are reached through the nested binding's fields.
   */
  @NonNull
  public final LottieTextBinding headerSection;

  @NonNull
  public final ListHeaderBinding sortSection;

  @NonNull
  public final EmptyStateBinding bottomBarSection;

  private ListScreenBinding4(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView itemList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull LottieTextBinding headerSection, @NonNull ListHeaderBinding sortSection,
      @NonNull EmptyStateBinding bottomBarSection) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.headerSection = headerSection;
    this.sortSection = sortSection;
    this.bottomBarSection = bottomBarSection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot set to false lets the inflater build layout params for the
   * root while still returning the layout root. Attaching is then done by addView, only when
   * attachToParent is true.
   */
  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root. Only descendants of rootView are searched. rootView must be a
   * CoordinatorLayout, or the final cast throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ListScreenBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362418;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131363806;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364377;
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
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Any failure inside LottieTextBinding.bind surfaces here, before the sortSection and
      // bottomBarSection ids are checked.
      LottieTextBinding binding_headerSection = LottieTextBinding.bind(headerSection);

      id = 2131365140;
      View sortSection = ViewBindings.findChildViewById(rootView, id);
      if (sortSection == null) {
        break missingId;
      }
      ListHeaderBinding binding_sortSection = ListHeaderBinding.bind(sortSection);

      id = 2131365183;
      View bottomBarSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSection == null) {
        break missingId;
      }
      EmptyStateBinding binding_bottomBarSection = EmptyStateBinding.bind(bottomBarSection);

      // The fields come back in the constructor's parameter order. Adding a view means extending
      // the lookup chain, the field list and this argument list together.
      return new ListScreenBinding4((CoordinatorLayout) rootView, appBar, contentFrame, itemList,
          refreshLayout, toolbar, binding_headerSection, binding_sortSection,
          binding_bottomBarSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
