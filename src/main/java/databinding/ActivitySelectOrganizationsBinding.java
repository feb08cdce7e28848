/*
 * Binds the select-organizations screen: a root LinearLayout holding two buttons, two
 * RecyclerViews, a SwipeRefreshLayout, a toolbar, and six included sub-layouts exposed as their
 * own binding objects. Inflation runs through bind, which walks twelve ids in order; plain views
 * are kept as found, while each included layout's root view is passed to its binding's bind before
 * the next id is tried. Any null lookup ends the walk with a NullPointerException naming that id,
 * so the constructor runs only with every field resolved.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.ErrorStateBinding;
import ru.cynetro.vseinstrumenti.databinding.LayoutErrorBinding;
import ru.cynetro.vseinstrumenti.databinding.LayoutLoadingBinding;
import ru.cynetro.vseinstrumenti.databinding.LoadingStateBinding;

/**
 * Binding for the activity_select_organizations layout: a LinearLayout root and the views buttonAddOrganization, errorState, informerView, layoutError, layoutInformer, layoutLoading, loadingState, metroInfoButton, recyclerView, recyclerViewOrganizations, swipeRefreshLayout, toolbar.
 */
public final class ActivitySelectOrganizationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAddOrganization;

  /**
   * Each of the six binding-typed fields wraps the subtree found under its id inside this layout,
   * not a separately inflated view.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final InformerViewBinding informerView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LayoutInformerBinding layoutInformer;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final MaterialButton metroInfoButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOrganizations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null; the
   * parameter order matches the order in which bind checks the ids.
   */
  private ActivitySelectOrganizationsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAddOrganization, @NonNull ErrorStateBinding errorState, @NonNull InformerViewBinding informerView, @NonNull LayoutErrorBinding layoutError, @NonNull LayoutInformerBinding layoutInformer, @NonNull LayoutLoadingBinding layoutLoading, @NonNull LoadingStateBinding loadingState, @NonNull MaterialButton metroInfoButton, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewOrganizations, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddOrganization = buttonAddOrganization;
    this.errorState = errorState;
    this.informerView = informerView;
    this.layoutError = layoutError;
    this.layoutInformer = layoutInformer;
    this.layoutLoading = layoutLoading;
    this.loadingState = loadingState;
    this.metroInfoButton = metroInfoButton;
    this.recyclerView = recyclerView;
    this.recyclerViewOrganizations = recyclerViewOrganizations;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrganizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrganizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of parent's
    // kind; attaching is deferred to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_organizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrganizationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddOrganization;
      MaterialButton buttonAddOrganization = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrganization == null) {
        break missingId;
      }

      id = R.id.errorState;
      // Included layouts are first found as a plain View, since only their nested binding knows
      // the inner types; this null check covers only the include's root, not its children.
      View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      // The nested bind runs on the found view at once, before the next id is looked up; any
      // exception it throws propagates directly and skips the missingId path, so its message comes
      // from that binding, not from this one.
      ErrorStateBinding errorState = ErrorStateBinding.bind(errorStateView);

      id = R.id.informerView;
      View informerViewView = ViewBindings.findChildViewById(rootView, id);
      if (informerViewView == null) {
        break missingId;
      }
      InformerViewBinding informerView = InformerViewBinding.bind(informerViewView);

      id = R.id.layoutError;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);

      id = R.id.layoutInformer;
      View layoutInformerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformerView == null) {
        break missingId;
      }
      LayoutInformerBinding layoutInformer = LayoutInformerBinding.bind(layoutInformerView);

      id = R.id.layoutLoading;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);

      id = R.id.loadingState;
      View loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }
      LoadingStateBinding loadingState = LoadingStateBinding.bind(loadingStateView);

      id = R.id.metroInfoButton;
      MaterialButton metroInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (metroInfoButton == null) {
        break missingId;
      }

      // The two RecyclerViews share a type and are told apart only by id; swapping these ids in
      // the layout would swap the fields without any error here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrganizations;
      RecyclerView recyclerViewOrganizations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrganizations == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after all twelve lookups and six nested binds succeed; the root cast assumes
      // a LinearLayout.
      return new ActivitySelectOrganizationsBinding((LinearLayout) rootView, buttonAddOrganization, errorState, informerView, layoutError, layoutInformer, layoutLoading, loadingState, metroInfoButton, recyclerView, recyclerViewOrganizations, swipeRefreshLayout, toolbar);
    }
    // id still holds the value set just before the failing lookup; for example, a missing
    // metroInfoButton after all six includes bound yields a message ending in id/metroInfoButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
