/*
 * Binds a LinearLayout-rooted list screen with a RecyclerView, a SwipeRefreshLayout, a Toolbar and
 * three included layouts for the empty, loading and error states. bind checks six ids in order.
 * For each included layout it finds the view and then wraps it with that layout's own bind, so
 * three nested bindings are built while the outer one is assembled. An absent id goes to one error
 * path that names it, and an exception inside a nested bind propagates unchanged.
 */
package databinding;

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
import ru.cynetro.vseinstrumenti.databinding.ViewErrorBinding;

/**
 * Binding for the treatments layout: a LinearLayout root and the views emptyView, loadingView, recyclerView, swipeRefresh, toolbar, viewError.
 */
public final class TreatmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike emptyView and loadingView, this nested binding type is imported from the
   * ru.cynetro.vseinstrumenti.databinding package rather than resolved in this one.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  private TreatmentsBinding(@NonNull LinearLayout rootView, @NonNull EmptyViewBinding emptyView, @NonNull LoadingViewBinding loadingView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull ViewErrorBinding viewError) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreatmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreatmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the view is added to parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.treatments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreatmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // The included root is found as a plain View first, so an absent include is reported by its
      // own id before EmptyViewBinding.bind sees it.
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);

      id = R.id.loadingView;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      LoadingViewBinding loadingView = LoadingViewBinding.bind(loadingViewView);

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

      id = R.id.viewError;
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

      // Reached only after all six lookups and the three nested binds succeed.
      return new TreatmentsBinding((LinearLayout) rootView, emptyView, loadingView, recyclerView, swipeRefresh, toolbar, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
