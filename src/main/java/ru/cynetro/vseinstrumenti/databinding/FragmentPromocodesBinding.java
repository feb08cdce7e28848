/*
 * Gives callers direct field access to the views of the fragment_promocodes layout, so they need
 * not look each one up by ID. Both inflate overloads build the view tree and pass its root to
 * bind. bind searches for each required child in a fixed order and either returns an instance with
 * every field filled or throws, naming the first ID it could not find. The footer and header
 * fields hold nested bindings built from the child views found here.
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
 * Binding for the fragment_promocodes layout: a LinearLayout root and the views footerPanel, headerPanel, recyclerView, refreshLayout, toolbar.
 */
public final class FragmentPromocodesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding contract requires; it is the
   * same view object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterPanelBinding footerPanel;

  @NonNull
  public final HeaderPanelBinding headerPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPromocodesBinding(@NonNull LinearLayout rootView, @NonNull FooterPanelBinding footerPanel, @NonNull HeaderPanelBinding headerPanel, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromocodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout parameters from,
    // so the root's layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromocodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only so the root gets matching
    // layout parameters, and the add is done below instead.
    View root = inflater.inflate(R.layout.fragment_promocodes, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromocodesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a check breaks out of the block it still holds the ID
    // that was being searched for.
    int id;
    missingId: {
      id = R.id.footerPanel;
      View footerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (footerPanelView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; if that call throws, the lookups
      // below never run.
      FooterPanelBinding footerPanel = FooterPanelBinding.bind(footerPanelView);

      id = R.id.headerPanel;
      View headerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (headerPanelView == null) {
        break missingId;
      }
      HeaderPanelBinding headerPanel = HeaderPanelBinding.bind(headerPanelView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new FragmentPromocodesBinding((LinearLayout) rootView, footerPanel, headerPanel, recyclerView, refreshLayout, toolbar);
    }
    // Example: if headerPanel and toolbar are both absent, the block breaks at headerPanel, so
    // only that ID is reported, in the package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
