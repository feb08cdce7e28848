/*
 * Keeps typed references to the views of the list_item_catalog_header layout so callers do not
 * have to look them up again. A binding comes either from inflate, which builds the layout and
 * then calls bind, or from bind on a root that is already inflated. bind finds each required child
 * by id and stops at the first one that is absent. The two included sub-layouts get their own
 * bindings, whose bind runs inside this one and can fail the same way. All fields are final and
 * set once, in the private constructor.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;

/**
 * Binding for the list_item_catalog_header layout: a LinearLayout root and the views chipGroupFastCategories, layoutHeaderTitle, layoutRedirect, layoutTags, viewHeaderBackground.
 */
public final class ListItemCatalogHeaderBinding implements ViewBinding {
  /**
   * The root of the layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipView chipGroupFastCategories;

  /**
   * The binding of the included title layout, built by LayoutHeaderTitleBinding.bind from the view
   * that carries this id.
   */
  @NonNull
  public final LayoutHeaderTitleBinding layoutHeaderTitle;

  @NonNull
  public final LayoutRedirectBinding layoutRedirect;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final View viewHeaderBackground;

  private ListItemCatalogHeaderBinding(@NonNull LinearLayout rootView, @NonNull ChipView chipGroupFastCategories, @NonNull LayoutHeaderTitleBinding layoutHeaderTitle, @NonNull LayoutRedirectBinding layoutRedirect, @NonNull LinearLayout layoutTags, @NonNull View viewHeaderBackground) {
    this.rootView = rootView;
    this.chipGroupFastCategories = chipGroupFastCategories;
    this.layoutHeaderTitle = layoutHeaderTitle;
    this.layoutRedirect = layoutRedirect;
    this.layoutTags = layoutTags;
    this.viewHeaderBackground = viewHeaderBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams, and the view is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for. This makes the call
    // return the layout root rather than the parent, which bind needs, while parent still shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.list_item_catalog_header, parent, false);
    if (attachToParent) {
      // Attaching needs a parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. A break therefore leaves the first missing id, in
    // lookup order from chip group to background, for the error below.
    missingId: {
      id = R.id.chipGroupFastCategories;
      ChipView chipGroupFastCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFastCategories == null) {
        break missingId;
      }

      id = R.id.layoutHeaderTitle;
      View layoutHeaderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTitleView == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding layoutHeaderTitle = LayoutHeaderTitleBinding.bind(layoutHeaderTitleView);

      id = R.id.layoutRedirect;
      View layoutRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedirectView == null) {
        break missingId;
      }
      LayoutRedirectBinding layoutRedirect = LayoutRedirectBinding.bind(layoutRedirectView);

      id = R.id.layoutTags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.viewHeaderBackground;
      View viewHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBackground == null) {
        break missingId;
      }

      return new ListItemCatalogHeaderBinding((LinearLayout) rootView, chipGroupFastCategories, layoutHeaderTitle, layoutRedirect, layoutTags, viewHeaderBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
