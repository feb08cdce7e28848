/*
 * Gives typed access to the views of one inflated layout. inflate builds the tree with
 * LayoutInflater and hands its root to bind. bind looks up each required child by id in a fixed
 * order, wraps the two included sub-layouts in their own binding classes and passes everything to
 * the private constructor. All fields are final, so a binding never changes after bind returns.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_barcode_search_history layout: a LinearLayout root and the views bottomBar, contentFrame, filterPanel, recyclerView, swipeRefresh, toolbar.
 */
public final class FragmentBarcodeSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding that BottomBarBinding.bind built over the view found at the bottomBar
   * id, not that view itself.
   */
  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Another nested binding, built by the bind method of the fully qualified
   * app.ui.binding.LoadingRefreshBinding class.
   */
  @NonNull
  public final app.ui.binding.LoadingRefreshBinding filterPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBarcodeSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull BottomBarBinding bottomBar, @NonNull LinearLayout contentFrame, @NonNull app.ui.binding.LoadingRefreshBinding filterPanel, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.filterPanel = filterPanel;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. LayoutInflater
   * is given attach false so that it returns the layout root for bind rather than the parent.
   */
  @NonNull
  public static FragmentBarcodeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_barcode_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception names the first missing view in check order. If bottomBar is found but
    // contentFrame is not, no later id is checked.
    missingId: {
      id = R.id.bottomBar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      View filterPanelView = ViewBindings.findChildViewById(rootView, id);
      if (filterPanelView == null) {
        break missingId;
      }
      app.ui.binding.LoadingRefreshBinding filterPanel = app.ui.binding.LoadingRefreshBinding.bind(filterPanelView);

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

      // The cast requires the root itself to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentBarcodeSearchHistoryBinding((LinearLayout) rootView, bottomBar, contentFrame, filterPanel, recyclerView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
