/*
 * Holds typed references to the views of the fragment_list_organizations layout, so callers can
 * use them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves each required child by id, turns the four included containers into
 * ActionsBinding, FooterBinding, HeaderBinding and PriceBinding, and passes everything to the
 * private constructor. The fields are final, so an instance stays unchanged after bind returns. If
 * any required view is absent, bind stops with a NullPointerException that names the missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_list_organizations layout: a LinearLayout root and the views actionsBinding, emptyContainer, errorContainer, footerBinding, headerBinding, nestedScrollView, priceBinding, recyclerView, swipeRefresh, toolbar.
 */
public final class FragmentListOrganizationsBinding implements ViewBinding {
  /**
   * Outermost view of the tree. bind casts whatever view it receives to LinearLayout, so a layout
   * with a different root type fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that ActionsBinding.bind built over the child with id actionsBinding, not
   * the raw child view itself.
   */
  @NonNull
  public final ActionsBinding actionsBinding;

  /**
   * bind looks this up second, right after the actions container, and fails if R.id.button is
   * absent.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final FooterBinding footerBinding;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PriceBinding priceBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, either directly or through inflate. Arguments are
   * stored exactly as given, with no further checks.
   */
  private FragmentListOrganizationsBinding(@NonNull LinearLayout rootView, @NonNull ActionsBinding actionsBinding, @NonNull MaterialButton button, @NonNull LinearLayout emptyContainer, @NonNull LinearLayout errorContainer, @NonNull FooterBinding footerBinding, @NonNull HeaderBinding headerBinding, @NonNull NestedScrollView nestedScrollView, @NonNull PriceBinding priceBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsBinding = actionsBinding;
    this.button = button;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.nestedScrollView = nestedScrollView;
    this.priceBinding = priceBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Meets the ViewBinding contract by returning the outermost view captured in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentListOrganizationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOrganizationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it.
    // attachToRoot stays false because attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_list_organizations, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so it is already in the parent if bind then throws.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order: actionsBinding, button, emptyContainer,
   * errorContainer, footerBinding, headerBinding, nestedScrollView, priceBinding, recyclerView,
   * swipeRefresh, toolbar. Only the first absent one is reported.
   */
  @NonNull
  public static FragmentListOrganizationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path after the labeled block reads
    // to name the missing view.
    int id;
    // Every break jumps past the return to the error path, so the constructor is reached only when
    // all eleven lookups succeed.
    missingId: {
      id = R.id.actionsBinding;
      // An included layout is found as a plain View and then wrapped by its own binding class,
      // whose bind runs its own checks on the inner views.
      View actionsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (actionsBindingView == null) {
        break missingId;
      }
      ActionsBinding actionsBinding = ActionsBinding.bind(actionsBindingView);

      id = R.id.button;
      // The result type is inferred from the assignment. A view of another class under this id
      // therefore fails with ClassCastException rather than yielding null.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.footerBinding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      FooterBinding footerBinding = FooterBinding.bind(footerBindingView);

      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(headerBindingView);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.priceBinding;
      View priceBindingView = ViewBindings.findChildViewById(rootView, id);
      if (priceBindingView == null) {
        break missingId;
      }
      PriceBinding priceBinding = PriceBinding.bind(priceBindingView);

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

      return new FragmentListOrganizationsBinding((LinearLayout) rootView, actionsBinding, button, emptyContainer, errorContainer, footerBinding, headerBinding, nestedScrollView, priceBinding, recyclerView, swipeRefresh, toolbar);
    }
    // Example: if emptyContainer is absent, id still equals R.id.emptyContainer here.
    // getResourceName then gives a name of the form package:id/emptyContainer, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
