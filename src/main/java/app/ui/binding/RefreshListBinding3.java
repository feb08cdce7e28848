/*
 * Binds the screen_refresh_list layout: a CoordinatorLayout root with a SwipeRefreshLayout, a
 * frame, a RecyclerView, a toolbar and two included blocks. inflate builds the tree and hands its
 * root to bind. bind resolves six ids in order and wraps the two included blocks in
 * SortSectionBinding and ProgressBarBinding. It throws, naming the first id it cannot find, so a
 * binding exists only with every field set.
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

import ru.cynetro.vseinstrumenti.R;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Filled from the id list_frame, not content_frame, so the field name and the layout id differ.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortSectionBinding toolbarBlock;

  @NonNull
  public final ProgressBarBinding emptyStateBlock;

  private RefreshListBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar,
      @NonNull SortSectionBinding toolbarBlock, @NonNull ProgressBarBinding emptyStateBlock) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.toolbar = toolbar;
    this.toolbarBlock = toolbarBlock;
    this.emptyStateBlock = emptyStateBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the screen's own root for bind; attaching to
    // parent, when asked, happens via addView.
    View root = inflater.inflate(R.layout.screen_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_block;
      View toolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlock == null) {
        break missingId;
      }
      // Only this nested binding is stored; the raw toolbar_block view is not kept.
      SortSectionBinding bindingToolbarBlock = SortSectionBinding.bind(toolbarBlock);

      // Example: if every earlier id resolves but empty_state_block is absent, id is
      // R.id.empty_state_block at the break. The nested SortSectionBinding already built is then
      // discarded along with the exception.
      id = R.id.empty_state_block;
      View emptyStateBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBlock == null) {
        break missingId;
      }
      ProgressBarBinding bindingEmptyStateBlock = ProgressBarBinding.bind(emptyStateBlock);

      // The root must be a CoordinatorLayout, and this cast comes last, after all six lookups and
      // both nested binds.
      return new RefreshListBinding3((CoordinatorLayout) rootView, refreshLayout, contentFrame,
          listView, toolbar, bindingToolbarBlock, bindingEmptyStateBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
