/*
 * Holds typed references into a CoordinatorLayout-rooted tree with a FrameLayout, a RecyclerView,
 * a SearchField, a toolbar and two child views that are wrapped in bindings of their own. inflate
 * builds the tree and calls bind, which looks up the six children by id in order. The last two
 * found views are passed to SortSectionBinding.bind and ProgressBarBinding.bind, and those
 * bindings are stored instead of the raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class SearchResultsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout contentFrame;

  public final RecyclerView resultsList;

  public final SearchField searchField;

  public final Toolbar toolbar;

  /**
   * Nested binding built in bind from the child view found at its id.
   */
  public final SortSectionBinding searchBar;

  public final ProgressBarBinding filterPanel;

  private SearchResultsBinding(CoordinatorLayout rootView, FrameLayout contentFrame,
      RecyclerView resultsList, SearchField searchField, Toolbar toolbar,
      SortSectionBinding searchBar, ProgressBarBinding filterPanel) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.resultsList = resultsList;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.filterPanel = filterPanel;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362849;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131363865;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131363961;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365140;
      // Looked up as a plain View; its own children are resolved by SortSectionBinding.bind on the
      // next line.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Called immediately, so anything it throws propagates out of this bind before filterPanel
      // is looked up; the null check above means it never receives null.
      SortSectionBinding binding_searchBar = SortSectionBinding.bind(searchBar);

      id = 2131365183;
      View filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }
      ProgressBarBinding binding_filterPanel = ProgressBarBinding.bind(filterPanel);

      // The root cast happens last, so a non-CoordinatorLayout root throws ClassCastException only
      // after all six lookups and both nested binds succeed.
      return new SearchResultsBinding((CoordinatorLayout) rootView, contentFrame, resultsList,
          searchField, toolbar, binding_searchBar, binding_filterPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
