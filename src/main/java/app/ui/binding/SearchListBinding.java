/*
 * Collects the views of a screen under a CoordinatorLayout root: an app bar, toolbar, SearchField,
 * swipe-refresh list and two included sections. inflate builds the layout and gives its root to
 * bind. bind resolves each child in a fixed order and turns the two included views into
 * SortSectionBinding and ProgressBarBinding holders as it meets them. It either returns the filled
 * holder or throws with the name of the first id it could not find.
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

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.SearchField;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  /**
   * Same object as content, because both fields are filled from the one rootView.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Not searched for. bind fills it by casting the root, so it is the same view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The holder built from the included filter section's view, not the view itself.
   */
  @NonNull
  public final SortSectionBinding filterBar;

  @NonNull
  public final ProgressBarBinding includedBar;

  private SearchListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull CoordinatorLayout content, @NonNull RecyclerView recyclerView,
      @NonNull SearchField searchField, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding filterBar,
      @NonNull ProgressBarBinding includedBar) {
    this.root = root;
    this.appBar = appBar;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.content = content;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.filterBar = filterBar;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the CoordinatorLayout root that bind
    // casts. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(2131558585, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362391;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = 2131363168;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // The root serves as content directly, so no lookup and no id update happen here. A later
      // failure still names the id set by its own step.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = 2131363799;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363961;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131364375;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365140;
      // Found as a plain View and bound below; the holder keeps the binding, not this view.
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      SortSectionBinding binding_filterBar = SortSectionBinding.bind(filterBar);

      id = 2131365183;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_includedBar = ProgressBarBinding.bind(includedBar);

      return new SearchListBinding((CoordinatorLayout) rootView, appBar, leftFrame, rightFrame,
          content, recyclerView, searchField, refreshLayout, toolbar, binding_filterBar,
          binding_includedBar);
    }
    // The labeled block exits here from any failed lookup, with id set to that lookup's value. For
    // example, a missing toolbar reports the toolbar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
