/*
 * Holds typed references to the favourites screen's views under a LinearLayout root. inflate
 * builds the tree from R.layout.fragment_favorites, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each required id in a fixed order and stops at the first one that is
 * absent. Three children are wrapped in their own binding objects, so callers reach the empty,
 * progress and error containers through those.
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
 * Binding for fragment_favorites: the favourites tab with its toolbar, total, list and state
 * containers.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which meets the ViewBinding contract with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Built by LayoutFavoritesEmptyBinding.bind from the child view with id layoutEmpty, not from
   * the root.
   */
  @NonNull
  public final LayoutFavoritesEmptyBinding layoutEmpty;

  @NonNull
  public final ProgressBarBinding layoutProgress;

  @NonNull
  public final LayoutStateErrorBinding layoutError;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private FragmentFavoritesBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView textViewTotal,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutFavoritesEmptyBinding layoutEmpty,
      @NonNull ProgressBarBinding layoutProgress,
      @NonNull LayoutStateErrorBinding layoutError) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textViewTotal = textViewTotal;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
    this.layoutProgress = layoutProgress;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is passed false so that the parent only supplies layout parameters. The view is
    // added by hand below when asked, and bind always gets the new root itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // Labeled block: a lookup that returns null breaks out to the throw below it, so reaching the
    // return means all seven lookups succeeded.
    missingId: {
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
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The nested binding is created only once its container view is known to exist, and before
      // the next id is looked up.
      LayoutFavoritesEmptyBinding layoutEmpty = LayoutFavoritesEmptyBinding.bind(layoutEmptyView);
      id = R.id.layoutProgress;
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        break missingId;
      }
      ProgressBarBinding layoutProgress = ProgressBarBinding.bind(layoutProgressView);
      id = R.id.layoutError;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      LayoutStateErrorBinding layoutError = LayoutStateErrorBinding.bind(layoutErrorView);
      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException.
      return new FragmentFavoritesBinding(
          (LinearLayout) rootView,
          toolbar,
          textViewTotal,
          swipeRefreshLayout,
          recyclerView,
          layoutEmpty,
          layoutProgress,
          layoutError);
    }
    // Example: if the toolbar is found but textViewTotal is not, id still holds
    // R.id.textViewTotal, and the message ends with that id's full resource name in
    // package:id/textViewTotal form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
