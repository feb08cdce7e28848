/*
 * Binds one catalog level: bind finds the toolbar, total text, refresh layout and category list
 * under a LinearLayout root, then two included layouts that it wraps in their own bindings.
 * Lookups go in field order; a missing view stops the search with a NullPointerException naming
 * its id, while the nested bind for viewProgress runs before viewError is even looked up. A
 * returned instance therefore holds every view and both nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for fragment_child_catalog: a catalog level with its subcategories, product count and
 * state views.
 */
public final class FragmentChildCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  /**
   * Nested binding for the included progress layout, built from the view found under this id.
   */
  @NonNull
  public final ProgressBarBinding viewProgress;

  /**
   * Nested binding for the included error layout, built the same way.
   */
  @NonNull
  public final LayoutStateErrorBinding viewError;

  private FragmentChildCatalogBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView textViewTotal,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerViewCategories,
      @NonNull ProgressBarBinding viewProgress,
      @NonNull LayoutStateErrorBinding viewError) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textViewTotal = textViewTotal;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerViewCategories = recyclerViewCategories;
    this.viewProgress = viewProgress;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers with no container pass null and false.
   */
  @NonNull
  public static FragmentChildCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed and attaching is done below, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_child_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildCatalogBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      // id is set before each search; e.g. if swipeRefreshLayout and viewError are both missing,
      // id stays on swipeRefreshLayout and later ids are never searched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }
      id = R.id.viewProgress;
      View viewProgressView = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressView == null) {
        break missingId;
      }
      // Runs before viewError is searched, so an exception from this nested bind surfaces even
      // when viewError is also absent.
      ProgressBarBinding viewProgress = ProgressBarBinding.bind(viewProgressView);
      id = R.id.viewError;
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      // Like the progress binding, any exception here passes up unchanged.
      LayoutStateErrorBinding viewError = LayoutStateErrorBinding.bind(viewErrorView);
      // The root is cast to LinearLayout only after all lookups and both nested binds succeed.
      return new FragmentChildCatalogBinding(
          (LinearLayout) rootView,
          toolbar,
          textViewTotal,
          swipeRefreshLayout,
          recyclerViewCategories,
          viewProgress,
          viewError);
    }
    // The failing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
