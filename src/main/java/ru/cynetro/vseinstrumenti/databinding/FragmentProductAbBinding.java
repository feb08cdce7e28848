/*
 * Gives the product card screen's code typed access to two toolbars, a back button, a search
 * field, several containers, three lists, a loading view, a snackbar container and ten nested
 * include bindings. Both inflate overloads end in bind, which walks the required ids in one fixed
 * order. Plain views are found and checked for null. Each include is found as a View, checked, and
 * then wrapped in its own binding before the next id is examined. Only when all twenty-three
 * children are found does bind call the private constructor; otherwise it throws, naming the first
 * absent id. The resulting instance holds these references unchanged.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import databinding.LayoutInformerBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_product_ab layout (the product card screen): a LinearLayout root, its views and the bindings of
 * its includes (actionBlock = action_block_2, bottomPanel, counterBlock, j, layoutBottomButtons, layoutContent, layoutHeader,
 * layoutHiddenProducts, layoutPriceBlock).
 */
public final class FragmentProductAbBinding implements ViewBinding {
  /**
   * Private top view returned by getRoot for the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A second Toolbar, distinguished from toolbar only by its own id.
   */
  @NonNull
  public final Toolbar toolbarShadow;

  /**
   * Typed as ActionBlock2Binding though the field is named actionBlock; the view with id
   * actionBlock is bound with that class.
   */
  @NonNull
  public final ActionBlock2Binding actionBlock;

  @NonNull
  public final MaterialButton backButton;

  /**
   * bottomPanel and the later binding-typed fields hold bindings of included layouts, so their
   * inner views are reached through them and not through this class.
   */
  @NonNull
  public final BottomPanelBinding bottomPanel;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final CounterBlockBinding counterBlock;

  @NonNull
  public final JBinding j;

  @NonNull
  public final LayoutBottomButtonsBinding layoutBottomButtons;

  @NonNull
  public final LayoutContentBinding layoutContent;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final LayoutHiddenProductsBinding layoutHiddenProducts;

  @NonNull
  public final LayoutPriceBlockBinding layoutPriceBlock;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TouchableFrameLayout touchableLayout;

  /**
   * Kept as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLoading;

  @NonNull
  public final RecyclerView f;

  /**
   * recyclerView and rvBottomProducts are separate RecyclerViews found by their own ids; only the
   * field names distinguish them in code.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvBottomProducts;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * Unlike the other nested bindings here, LayoutInformerBinding is imported from the databinding
   * package rather than this one.
   */
  @NonNull
  public final LayoutInformerBinding informer;

  @NonNull
  public final FrameLayout snackbarContainer;

  /**
   * Several parameters share a type (two Toolbars, two LinearLayouts, three RecyclerViews), so
   * swapping arguments would still compile but would route views to the wrong fields; bind's call
   * must keep this order.
   */
  private FragmentProductAbBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarShadow, @NonNull ActionBlock2Binding actionBlock, @NonNull MaterialButton backButton, @NonNull BottomPanelBinding bottomPanel, @NonNull LinearLayout containerView, @NonNull CounterBlockBinding counterBlock, @NonNull JBinding j, @NonNull LayoutBottomButtonsBinding layoutBottomButtons, @NonNull LayoutContentBinding layoutContent, @NonNull LayoutHeaderBinding layoutHeader, @NonNull LayoutHiddenProductsBinding layoutHiddenProducts, @NonNull LayoutPriceBlockBinding layoutPriceBlock, @NonNull SearchField searchField, @NonNull LinearLayout stateContainer, @NonNull TouchableFrameLayout touchableLayout, @NonNull View viewLoading, @NonNull RecyclerView f, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvBottomProducts, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutInformerBinding informer, @NonNull FrameLayout snackbarContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.actionBlock = actionBlock;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.containerView = containerView;
    this.counterBlock = counterBlock;
    this.j = j;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutHiddenProducts = layoutHiddenProducts;
    this.layoutPriceBlock = layoutPriceBlock;
    this.searchField = searchField;
    this.stateContainer = stateContainer;
    this.touchableLayout = touchableLayout;
    this.viewLoading = viewLoading;
    this.f = f;
    this.recyclerView = recyclerView;
    this.rvBottomProducts = rvBottomProducts;
    this.errorLayout = errorLayout;
    this.informer = informer;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; the view is attached only by the
    // addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductAbBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was missing.
    int id;
    // A null result at any step breaks to the error path after the block; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches only the descendants of rootView.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      Toolbar toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.actionBlock;
      // The include is first fetched as a plain View so that its absence reports actionBlock
      // itself before any binding is built.
      View actionBlockView = ViewBindings.findChildViewById(rootView, id);
      if (actionBlockView == null) {
        break missingId;
      }
      // Built immediately, so whatever this binding does runs before the lookups for backButton
      // and the views after it.
      ActionBlock2Binding actionBlock = ActionBlock2Binding.bind(actionBlockView);

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }
      // Same pattern as actionBlock: find, check, then wrap before moving to the next id.
      BottomPanelBinding bottomPanel = BottomPanelBinding.bind(bottomPanelView);

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.counterBlock;
      View counterBlockView = ViewBindings.findChildViewById(rootView, id);
      if (counterBlockView == null) {
        break missingId;
      }
      CounterBlockBinding counterBlock = CounterBlockBinding.bind(counterBlockView);

      id = R.id.j;
      View jView = ViewBindings.findChildViewById(rootView, id);
      if (jView == null) {
        break missingId;
      }
      JBinding j = JBinding.bind(jView);

      id = R.id.layoutBottomButtons;
      View layoutBottomButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtonsView == null) {
        break missingId;
      }
      LayoutBottomButtonsBinding layoutBottomButtons = LayoutBottomButtonsBinding.bind(layoutBottomButtonsView);

      id = R.id.layoutContent;
      View layoutContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentView == null) {
        break missingId;
      }
      // layoutContent, layoutHeader, layoutHiddenProducts and layoutPriceBlock follow the same
      // find, check and wrap sequence, in that order.
      LayoutContentBinding layoutContent = LayoutContentBinding.bind(layoutContentView);

      id = R.id.layoutHeader;
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      LayoutHeaderBinding layoutHeader = LayoutHeaderBinding.bind(layoutHeaderView);

      id = R.id.layoutHiddenProducts;
      View layoutHiddenProductsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHiddenProductsView == null) {
        break missingId;
      }
      LayoutHiddenProductsBinding layoutHiddenProducts = LayoutHiddenProductsBinding.bind(layoutHiddenProductsView);

      id = R.id.layoutPriceBlock;
      View layoutPriceBlockView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBlockView == null) {
        break missingId;
      }
      LayoutPriceBlockBinding layoutPriceBlock = LayoutPriceBlockBinding.bind(layoutPriceBlockView);

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.touchableLayout;
      // TouchableFrameLayout comes from the app's ui.utils package; only its presence is checked
      // here.
      TouchableFrameLayout touchableLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchableLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Found with the generic View type, so any view class carrying this id satisfies the lookup.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.f;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvBottomProducts;
      RecyclerView rvBottomProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomProducts == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // The error include is wrapped only after its null check, like the includes above.
      LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);

      id = R.id.informer;
      View informerView = ViewBindings.findChildViewById(rootView, id);
      if (informerView == null) {
        break missingId;
      }
      // The informer include is wrapped with the LayoutInformerBinding imported from the
      // databinding package.
      LayoutInformerBinding informer = LayoutInformerBinding.bind(informerView);

      id = R.id.snackbarContainer;
      FrameLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast requires a LinearLayout
      // root and throws ClassCastException otherwise.
      return new FragmentProductAbBinding((LinearLayout) rootView, toolbar, toolbarShadow, actionBlock, backButton, bottomPanel, containerView, counterBlock, j, layoutBottomButtons, layoutContent, layoutHeader, layoutHiddenProducts, layoutPriceBlock, searchField, stateContainer, touchableLayout, viewLoading, f, recyclerView, rvBottomProducts, errorLayout, informer, snackbarContainer);
    }
    // Example: if every view up to searchField is found but stateContainer is not, id is
    // R.id.stateContainer; views later in the order are never checked, so only the first gap is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
