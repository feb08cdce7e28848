/*
 * Binds a catalog screen layout. inflate builds the view tree from a layout resource and hands its
 * root to bind. bind looks up twenty child views by resource id, wraps six of them in their own
 * binding classes, and stores everything in public final fields. Lookups run in a fixed order and
 * stop at the first absent id, so bind either returns a fully populated object or throws
 * NullPointerException naming that resource. The root must be a TouchableCoordinatorLayout, and
 * the coordinator field holds that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.vseinstrumenti.ui.base.SearchField;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

/**
 * Holds view references only and changes no view state. The private constructor means an instance
 * can come only from bind or inflate.
 */
public final class CatalogBinding3 implements ViewBinding {
  /**
   * This is the same object as coordinator. getRoot returns it already typed as
   * TouchableCoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final TouchableCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is a nested binding over the included sub-layout found at its id. The children of that
   * sub-layout are reached through this binding's own fields, not through this class.
   */
  @NonNull
  public final TwoIconBinding headerSection;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView itemList;

  /**
   * bind does not look this up. It assigns the root itself, so coordinator and getRoot() are the
   * same view.
   */
  @NonNull
  public final TouchableCoordinatorLayout coordinator;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabHeaderBinding filterSection;

  @NonNull
  public final LoadingBinding3 loadingSection;

  @NonNull
  public final ListHeaderBinding sortSection;

  @NonNull
  public final ItemInfoBinding footerSection;

  @NonNull
  public final EmptyStateBinding bottomBarSection;

  /**
   * Stores the references it is given and performs no checks of its own. bind passes only views it
   * has already found, so every field ends up non-null.
   */
  private CatalogBinding3(@NonNull TouchableCoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout headerContainer,
      @NonNull ImageView heroImage, @NonNull LinearLayout filterContainer,
      @NonNull NestedScrollView scrollView, @NonNull TwoIconBinding headerSection,
      @NonNull LinearLayout emptyContainer, @NonNull RecyclerView itemList,
      @NonNull TouchableCoordinatorLayout coordinator, @NonNull SearchField searchField,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CustomSwitch toggleSwitch,
      @NonNull AppCompatTextView counterText, @NonNull Toolbar toolbar,
      @NonNull TabHeaderBinding filterSection, @NonNull LoadingBinding3 loadingSection,
      @NonNull ListHeaderBinding sortSection, @NonNull ItemInfoBinding footerSection,
      @NonNull EmptyStateBinding bottomBarSection) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.headerContainer = headerContainer;
    this.heroImage = heroImage;
    this.filterContainer = filterContainer;
    this.scrollView = scrollView;
    this.headerSection = headerSection;
    this.emptyContainer = emptyContainer;
    this.itemList = itemList;
    this.coordinator = coordinator;
    this.searchField = searchField;
    this.refreshLayout = refreshLayout;
    this.toggleSwitch = toggleSwitch;
    this.counterText = counterText;
    this.toolbar = toolbar;
    this.filterSection = filterSection;
    this.loadingSection = loadingSection;
    this.sortSection = sortSection;
    this.footerSection = footerSection;
    this.bottomBarSection = bottomBarSection;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so inflate returns the layout's own root rather than
   * parent, which is the view bind needs. Passing parent still lets the inflater build layout
   * params for the root. The root is added to parent by addView only when attachToParent is true,
   * and bind runs in both cases.
   */
  @NonNull
  public static CatalogBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558598, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is this layout's root and a TouchableCoordinatorLayout. The lookup
   * helper searches only below rootView, never rootView itself. When several ids are absent, only
   * the first in the order below is reported.
   */
  @NonNull
  public static CatalogBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362354;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362424;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362425;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = 2131363187;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = 2131363215;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363220;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested sub-layout is bound immediately. Any failure inside TwoIconBinding.bind
      // therefore surfaces here, before the remaining outer ids are checked.
      TwoIconBinding binding_headerSection = TwoIconBinding.bind(headerSection);

      id = 2131363338;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = 2131363834;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because the lookup helper never returns
      // rootView. This cast also runs in the middle of the lookups, so a root of the wrong type
      // throws ClassCastException here, even if later ids are also missing.
      TouchableCoordinatorLayout coordinator = (TouchableCoordinatorLayout) rootView;

      id = 2131363961;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2131364385;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364405;
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131364758;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365135;
      View filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }
      // Like the other included sections, this is bound as soon as it is found, so the order of
      // failures follows the order of these blocks.
      TabHeaderBinding binding_filterSection = TabHeaderBinding.bind(filterSection);

      id = 2131365138;
      View loadingSection = ViewBindings.findChildViewById(rootView, id);
      if (loadingSection == null) {
        break missingId;
      }
      LoadingBinding3 binding_loadingSection = LoadingBinding3.bind(loadingSection);

      id = 2131365140;
      View sortSection = ViewBindings.findChildViewById(rootView, id);
      if (sortSection == null) {
        break missingId;
      }
      ListHeaderBinding binding_sortSection = ListHeaderBinding.bind(sortSection);

      id = 2131365176;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ItemInfoBinding binding_footerSection = ItemInfoBinding.bind(footerSection);

      id = 2131365183;
      View bottomBarSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSection == null) {
        break missingId;
      }
      EmptyStateBinding binding_bottomBarSection = EmptyStateBinding.bind(bottomBarSection);

      // The root is cast a second time here. Both casts yield the same object, which ends up in
      // both rootView and coordinator.
      return new CatalogBinding3((TouchableCoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentFrame, headerContainer, heroImage, filterContainer, scrollView,
          binding_headerSection, emptyContainer, itemList, coordinator, searchField, refreshLayout,
          toggleSwitch, counterText, toolbar, binding_filterSection, binding_loadingSection,
          binding_sortSection, binding_footerSection, binding_bottomBarSection);
    }
    // Reached only through a break, with id still holding the first absent view's id.
    // getResourceName turns that id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
