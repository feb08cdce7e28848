/*
 * Gathers the views of the view_search_screen layout: an app bar with toolbar and titles, a search
 * field, a header, content and overlay frames, a scroll view, a swipe-refresh list, and three
 * nested bindings for included layouts. inflate builds the hierarchy and hands the root to bind.
 * bind resolves ids in a fixed order and builds each nested binding as soon as its include root is
 * found. It throws on the first missing id, and because the constructor runs only at the end, a
 * returned instance has every field filled.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class ViewSearchScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The field named sortBinding has type ProgressBarBinding and is built from the view with
   * R.id.progress_binding.
   */
  @NonNull
  public final ProgressBarBinding sortBinding;

  /**
   * filterBinding is a SortSectionBinding built from R.id.sort_binding, the same id
   * ViewMainScreenBinding uses for its own sortBinding.
   */
  @NonNull
  public final SortSectionBinding filterBinding;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ButtonListBinding includeBinding;

  private ViewSearchScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull ProgressBarBinding sortBinding, @NonNull SortSectionBinding filterBinding,
      @NonNull TextView subtitleText, @NonNull SearchField searchField,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout overlayFrame,
      @NonNull ButtonListBinding includeBinding) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.appBar = appBar;
    this.sortBinding = sortBinding;
    this.filterBinding = filterBinding;
    this.subtitleText = subtitleText;
    this.searchField = searchField;
    this.headerLayout = headerLayout;
    this.overlayFrame = overlayFrame;
    this.includeBinding = includeBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, then calls addView only when attachToParent is
   * true; that case requires a non-null parent.
   */
  @NonNull
  public static ViewSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchScreenBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup. For example, if the search field is absent, id
    // is R.id.search_field when the block is left, and the exception names it.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.search_overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.search_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.include_binding;
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      // ButtonListBinding.bind runs as soon as its include is found, before scroll_view and the
      // later ids are checked. Any exception from inside the include therefore comes from that
      // nested call, even if later views are also missing.
      ButtonListBinding binding_includeBinding = ButtonListBinding.bind(includeBinding);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_field;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.search_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The toolbar uses the plain R.id.toolbar, shared with ViewMainScreenBinding, while most
      // other ids here carry a search_ prefix.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The local filterBinding holds the sort_binding include root; locals here are named after
      // the fields they fill, not after the ids.
      id = R.id.sort_binding;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      SortSectionBinding binding_filterBinding = SortSectionBinding.bind(filterBinding);

      id = R.id.progress_binding;
      View sortBinding = ViewBindings.findChildViewById(rootView, id);
      if (sortBinding == null) {
        break missingId;
      }
      ProgressBarBinding binding_sortBinding = ProgressBarBinding.bind(sortBinding);

      // binding_sortBinding, the ProgressBarBinding, goes into the sortBinding parameter and
      // binding_filterBinding into filterBinding, so each argument position matches its parameter
      // type.
      return new ViewSearchScreenBinding((CoordinatorLayout) rootView, contentFrame, scrollView,
          swipeRefresh, recyclerView, toolbar, titleText, appBar, binding_sortBinding,
          binding_filterBinding, subtitleText, searchField, headerLayout, overlayFrame,
          binding_includeBinding);
    }
    // Reached only through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
