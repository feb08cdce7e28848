/*
 * Inflates or binds a screen layout whose root is a TouchableCoordinatorLayout and exposes its app
 * bar, toolbar, list, refresh layout, search field and five included sub-layouts. inflate always
 * goes through bind, which makes fourteen lookups by ID in a fixed order and binds each included
 * sub-layout as soon as its root view is found. The first missing ID ends the labeled block and
 * becomes a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding for layout/catalog_screen.xml.
 */
public final class CatalogScreenBinding2 implements ViewBinding {
  /**
   * Same object as coordinatorLayout; bind passes the cast root view for both.
   */
  @NonNull
  private final TouchableCoordinatorLayout rootLayout;

  /**
   * Public name for the root, while rootLayout is reachable only through getRoot.
   */
  @NonNull
  public final TouchableCoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final StatusPanelBinding headerBinding;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyStateBinding bottomBarBinding;

  @NonNull
  public final SortSectionBinding sortBarBinding;

  @NonNull
  public final PriceBarBinding priceBarBinding;

  @NonNull
  public final ProgressBarBinding footerBinding;

  /**
   * Only bind calls this private constructor; the ninth parameter is coordinatorLayout, which bind
   * fills with the same root it passes first.
   */
  private CatalogScreenBinding2(@NonNull TouchableCoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout headerLayout,
      @NonNull StatusPanelBinding headerBinding, @NonNull LinearLayout filterContainer,
      @NonNull RecyclerView itemList, @NonNull TouchableCoordinatorLayout coordinatorLayout,
      @NonNull SearchField searchField, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull EmptyStateBinding bottomBarBinding,
      @NonNull SortSectionBinding sortBarBinding, @NonNull PriceBarBinding priceBarBinding,
      @NonNull ProgressBarBinding footerBinding) {
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.headerBinding = headerBinding;
    this.filterContainer = filterContainer;
    this.itemList = itemList;
    this.searchField = searchField;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.bottomBarBinding = bottomBarBinding;
    this.sortBarBinding = sortBarBinding;
    this.priceBarBinding = priceBarBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent is NonNull and there is no overload without it, so callers always give a container for
   * layout params.
   */
  @NonNull
  public static CatalogScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.catalog_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogScreenBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the code after the block reads it only when a lookup
    // failed.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // StatusPanelBinding.bind runs its own checks on the included view, so a view missing inside
      // the header can throw from there before the outer lookups finish.
      StatusPanelBinding bindingHeaderBinding = StatusPanelBinding.bind(headerBinding);

      id = R.id.filterContainer;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // This cast comes after the first seven lookups, so if one of them fails the missing ID is
      // reported rather than a ClassCastException for a root of the wrong type.
      TouchableCoordinatorLayout coordinatorLayout = (TouchableCoordinatorLayout) rootView;

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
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

      id = R.id.bottomBarBinding;
      View bottomBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBinding == null) {
        break missingId;
      }
      EmptyStateBinding bindingBottomBarBinding = EmptyStateBinding.bind(bottomBarBinding);

      id = R.id.sortBarBinding;
      View sortBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (sortBarBinding == null) {
        break missingId;
      }
      SortSectionBinding bindingSortBarBinding = SortSectionBinding.bind(sortBarBinding);

      id = R.id.priceBarBinding;
      View priceBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (priceBarBinding == null) {
        break missingId;
      }
      PriceBarBinding bindingPriceBarBinding = PriceBarBinding.bind(priceBarBinding);

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ProgressBarBinding bindingFooterBinding = ProgressBarBinding.bind(footerBinding);

      // coordinatorLayout is passed twice, filling both rootLayout and the public
      // coordinatorLayout field.
      return new CatalogScreenBinding2(coordinatorLayout, appBar,
          collapsingToolbar, contentFrame, headerLayout, bindingHeaderBinding, filterContainer,
          itemList, coordinatorLayout, searchField, refreshLayout, toolbar,
          bindingBottomBarBinding, bindingSortBarBinding, bindingPriceBarBinding,
          bindingFooterBinding);
    }
    // Reached only through break; id still holds the ID whose lookup returned null, for example
    // R.id.toolbar if that was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
