/*
 * Inflates the product_search layout, whose root is a CoordinatorLayout, and exposes fourteen of
 * its descendants as typed fields. These include an app bar, a toolbar, a search button, an input
 * and a SearchField, two RecyclerViews, a scroll view, a radio group and several layouts. The
 * one-argument inflate delegates with no parent. The three-argument form inflates detached, adds
 * the root to parent only when asked, and passes the tree to bind. bind looks up every child in
 * field order, and the first null ends the search and names that id in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class ProductSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the id app_bar. All other fields use ids that match their own names.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Two RecyclerViews are held, productRecycler and suggestionRecycler. They are separate children
   * with their own ids, and bind fails if either one is absent.
   */
  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final RecyclerView suggestionRecycler;

  /**
   * A SearchField view is kept beside the plain searchInput EditText. Each has its own id and
   * lookup.
   */
  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private ProductSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button searchButton, @NonNull EditText searchInput,
      @NonNull FrameLayout container, @NonNull ImageView image,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull NestedScrollView scrollView, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView productRecycler, @NonNull RecyclerView suggestionRecycler,
      @NonNull SearchField searchField, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.container = container;
    this.image = image;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.radioGroup = radioGroup;
    this.productRecycler = productRecycler;
    this.suggestionRecycler = suggestionRecycler;
    this.searchField = searchField;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is never attached, and only attributes from the layout file shape
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView below keeps attaching under the
    // attachToParent flag alone. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups follow the field order: app_bar, searchButton, searchInput, container,
   * image, contentLayout, footerLayout, scrollView, radioGroup, productRecycler,
   * suggestionRecycler, searchField, titleText, toolbar.
   */
  @NonNull
  public static ProductSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    // Each step writes id before searching. For example, if scrollView is the first absent child,
    // the block is left with id equal to R.id.scrollView, and radioGroup onward is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.productRecycler;
      RecyclerView productRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.suggestionRecycler;
      RecyclerView suggestionRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecycler == null) {
        break missingId;
      }

      id = R.id.searchField;
      SearchField searchField = (SearchField) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, so a wrong root type is found after all
      // fourteen lookups succeed.
      return new ProductSearchBinding((CoordinatorLayout) rootView, appBar, searchButton,
          searchInput, container, image, contentLayout, footerLayout, scrollView, radioGroup,
          productRecycler, suggestionRecycler, searchField, titleText, toolbar);
    }
    // The name of the missing child's id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
