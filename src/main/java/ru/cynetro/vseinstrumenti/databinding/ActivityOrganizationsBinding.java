/*
 * Turns the activity_organizations layout into one object of final, typed view references, so
 * callers reach its views without doing their own lookups. Either inflate overload builds the
 * layout and passes its root to bind. bind can also be called on its own with a view already
 * inflated from this layout. bind checks each required id in a fixed order and wraps the three
 * included layouts in their own binding objects. It then returns a fully filled instance, or
 * throws NullPointerException naming the first id it could not find.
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
 * Binding for the activity_organizations layout: a LinearLayout root and the views containerMain, recyclerView, swipeRefresh, toolbar, viewError, viewInformer, viewLoading.
 */
public final class ActivityOrganizationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a binding, not a View, because this id marks an included layout whose own views are
   * reached through this object.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewInformerBinding viewInformer;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityOrganizationsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerMain, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull ViewErrorBinding viewError, @NonNull ViewInformerBinding viewInformer, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewInformer = viewInformer;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached anywhere and the caller must place it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than parent, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.activity_organizations, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labeled block, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.containerMain;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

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

      id = R.id.viewInformer;
      View viewInformerView = ViewBindings.findChildViewById(rootView, id);
      if (viewInformerView == null) {
        break missingId;
      }
      ViewInformerBinding viewInformer = ViewInformerBinding.bind(viewInformerView);

      id = R.id.viewLoading;
      View viewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingView == null) {
        break missingId;
      }
      ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityOrganizationsBinding((LinearLayout) rootView, containerMain, recyclerView, swipeRefresh, toolbar, viewError, viewInformer, viewLoading);
    }
    // getResourceName gives a name like package:id/recyclerView, so the message shows which view
    // is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
