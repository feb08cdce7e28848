/*
 * Builds a typed handle over one inflated screen layout by finding five required child views once
 * and keeping them in final fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind, and both paths end in bind, the only
 * place an instance is made. Three children are included sub-layouts, so each found view is handed
 * to its own binding class and that binding object is stored instead of the raw view. A missing
 * child stops construction with an exception that names the absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_my_reviews layout: a LinearLayout root and the views progress, recyclerViewContent, swipeRefreshLayout, viewNoData, viewNoInternet.
 */
public final class FragmentMyReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewNoDataBinding viewNoData;

  @NonNull
  public final ViewNoInternetBinding viewNoInternet;

  /**
   * Private, so every instance has first passed each lookup in bind; the constructor only stores
   * references and checks nothing itself.
   */
  private FragmentMyReviewsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBinding progress, @NonNull RecyclerView recyclerViewContent, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewNoDataBinding viewNoData, @NonNull ViewNoInternetBinding viewNoInternet) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerViewContent = recyclerViewContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewNoData = viewNoData;
    this.viewNoInternet = viewNoInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and the
    // root is added by hand below only when asked, so passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id on the child that failed; for example, if progress is found but
    // recyclerViewContent is not, the message below names recyclerViewContent.
    missingId: {
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      ProgressBinding progress = ProgressBinding.bind(progressView);

      id = R.id.recyclerViewContent;
      RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      View viewNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDataView == null) {
        break missingId;
      }
      ViewNoDataBinding viewNoData = ViewNoDataBinding.bind(viewNoDataView);

      id = R.id.viewNoInternet;
      View viewNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInternetView == null) {
        break missingId;
      }
      ViewNoInternetBinding viewNoInternet = ViewNoInternetBinding.bind(viewNoInternetView);

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here instead of a missing-id error.
      return new FragmentMyReviewsBinding((LinearLayout) rootView, progress, recyclerViewContent, swipeRefreshLayout, viewNoData, viewNoInternet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
