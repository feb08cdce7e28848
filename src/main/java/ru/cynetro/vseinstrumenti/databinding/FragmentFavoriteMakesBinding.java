/*
 * Gives typed access to the fragment_favorite_makes layout: three included sub-layouts, a
 * RecyclerView inside a SwipeRefreshLayout's ID lookup, and a toolbar. inflate builds the view
 * tree and delegates to bind. bind checks the views in the order shown and wraps each included
 * root in its own binding before the instance is built. A missing ID, or any exception from a
 * nested bind, stops construction, so the caller never receives a partly filled binding.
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
 * Binding for the fragment_favorite_makes layout: a LinearLayout root and the views filterInclude, footerInclude, headerInclude, recyclerView, refreshLayout, toolbar.
 */
public final class FragmentFavoriteMakesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterIncludeBinding filterInclude;

  @NonNull
  public final FooterIncludeBinding footerInclude;

  /**
   * Bound with LoadingRefreshBinding from the app.ui.binding package, not a binding from this
   * package. It is located and bound the same way as the other two includes.
   */
  @NonNull
  public final app.ui.binding.LoadingRefreshBinding headerInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, reached only from bind; its seven arguments are positional and must match the order
   * of the call there.
   */
  private FragmentFavoriteMakesBinding(@NonNull LinearLayout rootView, @NonNull FilterIncludeBinding filterInclude, @NonNull FooterIncludeBinding footerInclude, @NonNull app.ui.binding.LoadingRefreshBinding headerInclude, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterInclude = filterInclude;
    this.footerInclude = footerInclude;
    this.headerInclude = headerInclude;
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
  public static FragmentFavoriteMakesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes are dropped and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteMakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so bind always receives the layout's
    // own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_makes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteMakesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterInclude;
      // An included layout is found as a plain View and only then wrapped. A null here means the
      // include tag with this ID is absent.
      View filterIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (filterIncludeView == null) {
        break missingId;
      }
      // FilterIncludeBinding.bind runs before the remaining lookups, so any exception it throws
      // escapes before footerInclude and later views are checked.
      FilterIncludeBinding filterInclude = FilterIncludeBinding.bind(filterIncludeView);

      id = R.id.footerInclude;
      View footerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (footerIncludeView == null) {
        break missingId;
      }
      FooterIncludeBinding footerInclude = FooterIncludeBinding.bind(footerIncludeView);

      id = R.id.headerInclude;
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      // The fully qualified name keeps this binding type separate from the classes of this
      // package.
      app.ui.binding.LoadingRefreshBinding headerInclude = app.ui.binding.LoadingRefreshBinding.bind(headerIncludeView);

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

      // The cast needs a LinearLayout root; every earlier lookup and nested bind has already
      // succeeded at this point.
      return new FragmentFavoriteMakesBinding((LinearLayout) rootView, filterInclude, footerInclude, headerInclude, recyclerView, refreshLayout, toolbar);
    }
    // Reports the first missing ID in lookup order. For example, if filterInclude exists but
    // footerInclude does not, the message names footerInclude even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
