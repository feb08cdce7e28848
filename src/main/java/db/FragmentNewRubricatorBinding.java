/*
 * Collects the views of the fragment_new_rubricator layout: seven plain views, including two
 * RecyclerViews, two ViewFlippers and a SwipeRefreshLayout, plus four sub-layouts exposed as their
 * own binding objects. bind walks eleven ids in a fixed order. For each sub-layout it first finds
 * the container view and then hands it to that layout's own bind, so those nested checks run
 * before any later id is looked up. Any absent id ends the walk with a NullPointerException naming
 * it, and the private constructor is reached only when all eleven were resolved.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.ViewErrorBinding;

/**
 * Binding for the fragment_new_rubricator layout: a LinearLayout root and the views layoutBlockSales, layoutToolbar, refresher, rvCategory, rvRrBlocks, scrollViewRoot, tvEmptyCategoriesTitle, vfCategories, vfSales, viewError, viewErrorblockSales.
 */
public final class FragmentNewRubricatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutBlockSalesBinding.bind from the view with id layoutBlockSales, so its
   * carouselTabLayout and rvBlockSales are also present whenever this binding exists.
   */
  @NonNull
  public final LayoutBlockSalesBinding layoutBlockSales;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvRrBlocks;

  @NonNull
  public final NestedScrollView scrollViewRoot;

  @NonNull
  public final TextView tvEmptyCategoriesTitle;

  @NonNull
  public final ViewFlipper vfCategories;

  @NonNull
  public final ViewFlipper vfSales;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewErrorblockSalesBinding viewErrorblockSales;

  private FragmentNewRubricatorBinding(@NonNull LinearLayout rootView, @NonNull LayoutBlockSalesBinding layoutBlockSales, @NonNull LayoutToolbarBinding layoutToolbar, @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvRrBlocks, @NonNull NestedScrollView scrollViewRoot, @NonNull TextView tvEmptyCategoriesTitle, @NonNull ViewFlipper vfCategories, @NonNull ViewFlipper vfSales, @NonNull ViewErrorBinding viewError, @NonNull ViewErrorblockSalesBinding viewErrorblockSales) {
    this.rootView = rootView;
    this.layoutBlockSales = layoutBlockSales;
    this.layoutToolbar = layoutToolbar;
    this.refresher = refresher;
    this.rvCategory = rvCategory;
    this.rvRrBlocks = rvRrBlocks;
    this.scrollViewRoot = scrollViewRoot;
    this.tvEmptyCategoriesTitle = tvEmptyCategoriesTitle;
    this.vfCategories = vfCategories;
    this.vfSales = vfSales;
    this.viewError = viewError;
    this.viewErrorblockSales = viewErrorblockSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRubricatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRubricatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the fragment root itself, which must then be
    // passed to bind. addView attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_new_rubricator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRubricatorBinding bind(@NonNull View rootView) {
    // id records the last id attempted, and the error after the labeled block reads it to name the
    // first missing view.
    int id;
    missingId: {
      id = R.id.layoutBlockSales;
      // Looked up as a plain View, because its typed wrapper is built by the nested bind call
      // below.
      View layoutBlockSalesView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockSalesView == null) {
        break missingId;
      }
      // Runs the sub-layout's own checks now. If carouselTabLayout or rvBlockSales is missing, or
      // the view is not a LinearLayout, that bind throws, and the error names the inner id rather
      // than layoutBlockSales.
      LayoutBlockSalesBinding layoutBlockSales = LayoutBlockSalesBinding.bind(layoutBlockSalesView);

      id = R.id.layoutToolbar;
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // Same two-step pattern: LayoutToolbarBinding.bind requires layoutSearchField and toolbar
      // inside this view.
      LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvRrBlocks;
      RecyclerView rvRrBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvRrBlocks == null) {
        break missingId;
      }

      id = R.id.scrollViewRoot;
      NestedScrollView scrollViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRoot == null) {
        break missingId;
      }

      id = R.id.tvEmptyCategoriesTitle;
      TextView tvEmptyCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.vfCategories;
      ViewFlipper vfCategories = ViewBindings.findChildViewById(rootView, id);
      if (vfCategories == null) {
        break missingId;
      }

      id = R.id.vfSales;
      ViewFlipper vfSales = ViewBindings.findChildViewById(rootView, id);
      if (vfSales == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      // Only the view found under viewError is passed to ViewErrorBinding.bind, and any exception
      // it throws propagates out of this method unchanged.
      ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

      id = R.id.viewErrorblockSales;
      View viewErrorblockSalesView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorblockSalesView == null) {
        break missingId;
      }
      ViewErrorblockSalesBinding viewErrorblockSales = ViewErrorblockSalesBinding.bind(viewErrorblockSalesView);

      // Every local is non-null at this point, because each lookup above either succeeded or broke
      // out of the block. The cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentNewRubricatorBinding((LinearLayout) rootView, layoutBlockSales, layoutToolbar, refresher, rvCategory, rvRrBlocks, scrollViewRoot, tvEmptyCategoriesTitle, vfCategories, vfSales, viewError, viewErrorblockSales);
    }
    // Reached only by a break. For example, a layout missing tvEmptyCategoriesTitle stops the walk
    // there, leaves vfCategories and the ids after it unchecked, and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
