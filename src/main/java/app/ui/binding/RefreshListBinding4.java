/*
 * Inflates the refresh_list layout and exposes its root frame, a RecyclerView, a
 * SwipeRefreshLayout and two included sections, whose views are wrapped in their own binding
 * types. inflate inflates detached, optionally adds the root to parent, and runs bind. bind casts
 * the root first, then finds the two plain children, then finds each section's root view and
 * passes it to that section's bind. A missing view at this level throws a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.cynetro.vseinstrumenti.R;

public final class RefreshListBinding4 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, taken from the root cast at the start of bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding rather than a view. Its own views are reached through its fields, and its
   * root view is the child found under filterPanel.
   */
  @NonNull
  public final SortSectionBinding filterPanel;

  /**
   * A nested binding built from the child found under the id priceBlock.
   */
  @NonNull
  public final ProgressBarBinding priceBlock;

  private RefreshListBinding4(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SortSectionBinding filterPanel, @NonNull ProgressBarBinding priceBlock) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.filterPanel = filterPanel;
    this.priceBlock = priceBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only attach and happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      // The first step of bind. A root that is not a FrameLayout throws ClassCastException before
      // any child is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      // The section is first found as a plain View, so this null check only covers the section's
      // root. Its inner views are checked by SortSectionBinding.bind.
      View filterPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }
      // Anything SortSectionBinding.bind throws leaves this method directly and skips the
      // missing-view message below.
      SortSectionBinding binding_filterPanel = SortSectionBinding.bind(filterPanel);

      id = R.id.priceBlock;
      View priceBlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }
      // Runs only after the filter panel bound, so a problem inside the price block is met second.
      ProgressBarBinding binding_priceBlock = ProgressBarBinding.bind(priceBlock);

      return new RefreshListBinding4((FrameLayout) rootView, container, recyclerView, swipeRefresh,
          binding_filterPanel, binding_priceBlock);
    }
    // Reached only from a break at this level, so id is one of recyclerView, swipeRefresh,
    // filterPanel or priceBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
