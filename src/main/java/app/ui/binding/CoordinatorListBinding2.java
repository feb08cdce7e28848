/*
 * Holds typed references to the views of the coordinator_list layout: a list, a swipe-refresh
 * container, a toolbar, and two included sub-layouts wrapped in their own bindings. inflate builds
 * the tree from that layout and passes its root to bind, and bind can also be called alone on a
 * view inflated elsewhere. bind checks six required views in a fixed order and throws
 * NullPointerException naming the first one absent, so a returned binding has no field left unset.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class CoordinatorListBinding2 implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout content;

  @androidx.annotation.NonNull
  public final ProgressBarBinding emptyState;

  @androidx.annotation.NonNull
  public final RecyclerView list;

  @androidx.annotation.NonNull
  public final SortSectionBinding searchBar;

  @androidx.annotation.NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  private CoordinatorListBinding2(@androidx.annotation.NonNull CoordinatorLayout rootView,
      @androidx.annotation.NonNull FrameLayout content,
      @androidx.annotation.NonNull ProgressBarBinding emptyState,
      @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull SortSectionBinding searchBar,
      @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      @androidx.annotation.NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyState = emptyState;
    this.list = list;
    this.searchBar = searchBar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CoordinatorListBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching while parent still supplies layout params.
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    android.view.View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CoordinatorListBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The list's ID is coordinatorList and the refresh container's is listRefreshLayout; neither
      // matches its field name.
      id = R.id.coordinatorList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listRefreshLayout;
      // A view found under this ID that is not a SwipeRefreshLayout fails with ClassCastException
      // on assignment rather than with the missing-ID error.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SortSectionBinding searchBarBinding = SortSectionBinding.bind(searchBar);

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ProgressBarBinding emptyStateBinding = ProgressBarBinding.bind(emptyState);

      return new CoordinatorListBinding2((CoordinatorLayout) rootView, content, emptyStateBinding,
          list, searchBarBinding, refreshLayout, toolbar);
    }
    // The message uses the resource name, for example <package>:id/emptyState when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
