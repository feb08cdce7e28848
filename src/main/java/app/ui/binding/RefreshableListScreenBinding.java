/*
 * Binds a list screen whose root is a TouchableCoordinatorLayout containing an AppBarLayout, a
 * content frame, a RecyclerView, a SwipeRefreshLayout, a Toolbar and three included layouts
 * wrapped by LoadingRefreshBinding, ListHeaderBinding and ProgressBarBinding. inflate creates the
 * tree and hands it to bind; bind checks the children by id in a fixed order, wraps each include
 * right after it is found, and builds the binding only when all are present. The first absent
 * child ends the search with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

public final class RefreshableListScreenBinding implements ViewBinding {
  @NonNull
  private final TouchableCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not a child: bind fills it with the root view itself, so touchableLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final TouchableCoordinatorLayout touchableLayout;

  @NonNull
  public final LoadingRefreshBinding filterPanel;

  @NonNull
  public final ListHeaderBinding emptyState;

  @NonNull
  public final ProgressBarBinding bottomBar;

  private RefreshableListScreenBinding(@NonNull TouchableCoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TouchableCoordinatorLayout touchableLayout,
      @NonNull LoadingRefreshBinding filterPanel, @NonNull ListHeaderBinding emptyState,
      @NonNull ProgressBarBinding bottomBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.touchableLayout = touchableLayout;
    this.filterPanel = filterPanel;
    this.emptyState = emptyState;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach set to false during inflate keeps the returned view the inflated root, with
    // parent-derived layout params; adding it to the parent is a separate step, so bind always
    // gets the root.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The content frame uses the screenContentFrame id, so the layout must declare that name
      // rather than contentFrame.
      id = R.id.screenContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, and a root of another type throws
      // ClassCastException before filterPanel is searched.
      TouchableCoordinatorLayout touchableLayout = (TouchableCoordinatorLayout) rootView;

      id = R.id.filterPanel;
      View filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LoadingRefreshBinding.bind never gets null;
      // emptyState and bottomBar follow the same pattern.
      LoadingRefreshBinding binding_filterPanel = LoadingRefreshBinding.bind(filterPanel);

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ListHeaderBinding binding_emptyState = ListHeaderBinding.bind(emptyState);

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_bottomBar = ProgressBarBinding.bind(bottomBar);

      return new RefreshableListScreenBinding((TouchableCoordinatorLayout) rootView, appBar,
          contentFrame, recyclerView, swipeRefresh, toolbar, touchableLayout, binding_filterPanel,
          binding_emptyState, binding_bottomBar);
    }
    // id still holds the lookup that failed, so the message names that child, e.g. swipeRefresh if
    // that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
