/*
 * Binds a CoordinatorLayout screen holding a frame, a linear container, a RecyclerView, a
 * SwipeRefreshLayout, a Toolbar and three included sub-layouts wrapped by their own binding
 * classes. inflate builds the view tree from a layout resource and then calls bind; bind finds
 * each child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CoordinatorListBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CounterBinding searchBar;

  @NonNull
  public final ListHeaderBinding emptyState;

  @NonNull
  public final ProgressBarBinding bottomBar;

  private CoordinatorListBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout linearContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull CounterBinding searchBar,
      @NonNull ListHeaderBinding emptyState, @NonNull ProgressBarBinding bottomBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.emptyState = emptyState;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params
    // without adding the view, and inflate then returns the inflated root itself; adding happens
    // just below only when asked, so bind always receives that root rather than the parent.
    View root = inflater.inflate(2131558630, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding3 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the view that was not found, which the resource-name lookup below turns into the message,
    // for example the name of listRecyclerView if that lookup came back null.
    int id;
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.listSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Included layouts are found as plain Views first and only handed to their binding's bind
      // after the null check, so CounterBinding.bind is never called with null; the same pattern
      // repeats for emptyState and bottomBar.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      CounterBinding binding_searchBar = CounterBinding.bind(searchBar);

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

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout.
      return new CoordinatorListBinding3((CoordinatorLayout) rootView, frameContainer,
          linearContainer, recyclerView, swipeRefresh, toolbar, binding_searchBar,
          binding_emptyState, binding_bottomBar);
    }
    // Only the first missing id in lookup order is reported; later children are not searched once
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
