/*
 * Collects typed references to the views of the app_bar_list layout into one immutable holder.
 * inflate builds the tree from that layout and passes its root to bind. bind finds each required
 * child by ID and wraps the two included sub-layouts in their own bindings. If any required view
 * is absent, bind throws at the first one it checks, so a caller gets either every field filled or
 * no binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.cynetro.vseinstrumenti.R;

public final class AppBarListBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final FrameLayout content;

  @androidx.annotation.NonNull
  public final ProgressBarBinding emptyState;

  /**
   * Looked up under R.id.appBarList, so the field name and the ID differ.
   */
  @androidx.annotation.NonNull
  public final RecyclerView list;

  @androidx.annotation.NonNull
  public final SortSectionBinding searchBar;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  private AppBarListBinding(@androidx.annotation.NonNull CoordinatorLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appBar,
      @androidx.annotation.NonNull FrameLayout content,
      @androidx.annotation.NonNull ProgressBarBinding emptyState,
      @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull SortSectionBinding searchBar,
      @androidx.annotation.NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.emptyState = emptyState;
    this.list = list;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AppBarListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The view is
    // added below only when attachToParent is true, and then parent must not be null.
    android.view.View root = inflater.inflate(R.layout.app_bar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AppBarListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in this order, so with toolbar and emptyState both missing the error names
    // toolbar.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.appBarList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The root is cast only after all children are found, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new AppBarListBinding((CoordinatorLayout) rootView, appBar, content, emptyStateBinding,
          list, searchBarBinding, toolbar);
    }
    // Reached only by a break; getResourceName turns the number into a name like
    // <package>:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
