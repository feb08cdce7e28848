/*
 * Binds the swipe_list layout, a CoordinatorLayout root with an app bar and toolbar, a banner
 * container, a SwipeRefreshLayout and a RecyclerView, plus two included sections wrapped in their
 * own bindings. inflate builds the view detached, optionally adds it to a parent and calls bind.
 * bind looks children up in order, casts the root partway through, builds each nested binding
 * right after its view is found, and throws a NullPointerException naming the first missing id.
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

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by the id appBarLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Same object as rootView; bind fills it with the cast root instead of a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Found by the id recyclerViewList.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Wraps the view with id headerBinding, bound as a SortSectionBinding.
   */
  @NonNull
  public final SortSectionBinding errorBinding;

  @NonNull
  public final ProgressBarBinding bottomBinding;

  private SwipeListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bannerContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding errorBinding,
      @NonNull ProgressBarBinding bottomBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.errorBinding = errorBinding;
    this.bottomBinding = bottomBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only lends layout parameters; the addView below
    // attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Cast after two successful lookups; if either the app bar or the banner container is
      // missing, that id is reported even when the root has the wrong type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerViewList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.headerBinding;
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      // Built straight after its view is found, so an exception inside it stops bind before
      // bottomBinding is looked up.
      SortSectionBinding binding_errorBinding = SortSectionBinding.bind(errorBinding);

      id = R.id.bottomBinding;
      View bottomBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomBinding == null) {
        break missingId;
      }
      // Second nested binding and the final lookup, so reaching the return means all seven ids
      // resolved.
      ProgressBarBinding binding_bottomBinding = ProgressBarBinding.bind(bottomBinding);

      return new SwipeListBinding((CoordinatorLayout) rootView, appBar, bannerContainer,
          coordinatorLayout, recyclerView, swipeRefresh, toolbar, binding_errorBinding,
          binding_bottomBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
