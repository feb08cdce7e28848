/*
 * Collects typed references to the order-history screen's views under a LinearLayout root. The
 * toolbar, the two filter rows with their labels, the search field, the informer text, the
 * refreshable list and three state containers are included. inflate creates the tree from
 * R.layout.fragment_history and delegates to bind. bind checks thirteen ids one after another and
 * throws on the first one missing, so a returned binding has every field set. The empty, loading
 * and error containers are exposed as nested bindings, not as raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for fragment_history: the orders list with its filters, phone informer and state
 * containers.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Its type matches the cast bind applies to the root passed
   * in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The filter row and its label (textViewOrderType) are looked up separately. Each must exist on
   * its own, even if one sits inside the other.
   */
  @NonNull
  public final LinearLayout layoutOrderType;

  @NonNull
  public final TextView textViewOrderType;

  @NonNull
  public final LinearLayout layoutOrganization;

  @NonNull
  public final TextView textViewOrganization;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final TextView textViewInformer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the child with id emptyLayout through LayoutStateEmptyBinding.bind. Callers use this
   * object to reach that layout's own views.
   */
  @NonNull
  public final LayoutStateEmptyBinding emptyLayout;

  @NonNull
  public final ProgressBarBinding loadingLayout;

  @NonNull
  public final LayoutStateErrorBinding errorLayout;

  /**
   * Private, so callers cannot build a binding with unchecked or null views and must go through
   * bind or inflate.
   */
  private FragmentHistoryBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout layoutOrderType,
      @NonNull TextView textViewOrderType,
      @NonNull LinearLayout layoutOrganization,
      @NonNull TextView textViewOrganization,
      @NonNull EditText editTextSearch,
      @NonNull TextView textViewInformer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutStateEmptyBinding emptyLayout,
      @NonNull ProgressBarBinding loadingLayout,
      @NonNull LayoutStateErrorBinding errorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutOrderType = layoutOrderType;
    this.textViewOrderType = textViewOrderType;
    this.layoutOrganization = layoutOrganization;
    this.textViewOrganization = textViewOrganization;
    this.editTextSearch = editTextSearch;
    this.textViewInformer = textViewInformer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater so the parent only provides layout parameters. When
    // attachToParent is true, the view is added afterwards, which requires a non-null parent. bind
    // receives the inflated root either way.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // Each step sets id before the lookup, so a break leaves id pointing at exactly the view that
    // was not found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.layoutOrderType;
      // The generic lookup result is cast to the declared type at this assignment. A view of
      // another type under this id fails with ClassCastException rather than a missing-view error.
      LinearLayout layoutOrderType = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderType == null) {
        break missingId;
      }
      id = R.id.textViewOrderType;
      TextView textViewOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderType == null) {
        break missingId;
      }
      id = R.id.layoutOrganization;
      LinearLayout layoutOrganization = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrganization == null) {
        break missingId;
      }
      id = R.id.textViewOrganization;
      TextView textViewOrganization = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrganization == null) {
        break missingId;
      }
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }
      id = R.id.textViewInformer;
      TextView textViewInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformer == null) {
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
      id = R.id.emptyLayout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Nested bindings are created in the same sequence as the lookups. A failure inside one
      // surfaces before any later id is checked.
      LayoutStateEmptyBinding emptyLayout = LayoutStateEmptyBinding.bind(emptyLayoutView);
      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      ProgressBarBinding loadingLayout = ProgressBarBinding.bind(loadingLayoutView);
      id = R.id.errorLayout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      LayoutStateErrorBinding errorLayout = LayoutStateErrorBinding.bind(errorLayoutView);
      // The root cast expects a LinearLayout, matching the field and getRoot types.
      return new FragmentHistoryBinding(
          (LinearLayout) rootView,
          toolbar,
          layoutOrderType,
          textViewOrderType,
          layoutOrganization,
          textViewOrganization,
          editTextSearch,
          textViewInformer,
          swipeRefreshLayout,
          recyclerView,
          emptyLayout,
          loadingLayout,
          errorLayout);
    }
    // Example: if every view up to recyclerView is found but emptyLayout is not, id equals
    // R.id.emptyLayout, and the message names it as package:id/emptyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
