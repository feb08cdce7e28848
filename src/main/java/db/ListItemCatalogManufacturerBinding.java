/*
 * Holds typed references to the fourteen child views of the list_item_catalog_manufacturer layout,
 * which has a LinearLayout root. Callers either inflate the layout, which creates the views and
 * passes the root to bind, or call bind directly on a root inflated elsewhere. bind resolves every
 * child by id in one fixed order, and only if all are found does it call the private constructor.
 * Any gap ends in a NullPointerException that names the missing id. The resulting object is
 * immutable and exposes the root through getRoot.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the list_item_catalog_manufacturer layout: a LinearLayout root and the views imageViewDealer, imageViewLogo, imageViewRatingStar, layoutDealer, layoutLogo, layoutRating, recyclerViewCategories, textViewCategoriesHeader, textViewDealerTitle, textViewMakeName, textViewRating, textViewRatingButton, textViewSubtitle, textViewTitle.
 */
public final class ListItemCatalogManufacturerBinding implements ViewBinding {
  /**
   * The inflated root, reached only through getRoot. bind casts to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDealer;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewRatingStar;

  @NonNull
  public final LinearLayout layoutDealer;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final TextView textViewCategoriesHeader;

  @NonNull
  public final TextView textViewDealerTitle;

  @NonNull
  public final TextView textViewMakeName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewRatingButton;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ListItemCatalogManufacturerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewDealer, @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewRatingStar, @NonNull LinearLayout layoutDealer, @NonNull LinearLayout layoutLogo, @NonNull LinearLayout layoutRating, @NonNull RecyclerView recyclerViewCategories, @NonNull TextView textViewCategoriesHeader, @NonNull TextView textViewDealerTitle, @NonNull TextView textViewMakeName, @NonNull TextView textViewRating, @NonNull TextView textViewRatingButton, @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewDealer = imageViewDealer;
    this.imageViewLogo = imageViewLogo;
    this.imageViewRatingStar = imageViewRatingStar;
    this.layoutDealer = layoutDealer;
    this.layoutLogo = layoutLogo;
    this.layoutRating = layoutRating;
    this.recyclerViewCategories = recyclerViewCategories;
    this.textViewCategoriesHeader = textViewCategoriesHeader;
    this.textViewDealerTitle = textViewDealerTitle;
    this.textViewMakeName = textViewMakeName;
    this.textViewRating = textViewRating;
    this.textViewRatingButton = textViewRatingButton;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCatalogManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root's layout_ attributes cannot be
    // resolved without a parent, so the caller supplies LayoutParams when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCatalogManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the return value is the layout root itself and
    // not the parent. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.list_item_catalog_manufacturer, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true, parent must not be
      // null, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCatalogManufacturerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on a break, it still names the view that was
    // not found.
    int id;
    // The labelled block acts as a single exit: any break skips the constructor and falls through
    // to the throw below.
    missingId: {
      id = R.id.imageViewDealer;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException instead of being skipped.
      ImageView imageViewDealer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDealer == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewRatingStar;
      ImageView imageViewRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatingStar == null) {
        break missingId;
      }

      id = R.id.layoutDealer;
      LinearLayout layoutDealer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealer == null) {
        break missingId;
      }

      id = R.id.layoutLogo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.textViewCategoriesHeader;
      TextView textViewCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoriesHeader == null) {
        break missingId;
      }

      id = R.id.textViewDealerTitle;
      TextView textViewDealerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDealerTitle == null) {
        break missingId;
      }

      id = R.id.textViewMakeName;
      TextView textViewMakeName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMakeName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewRatingButton;
      TextView textViewRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingButton == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ListItemCatalogManufacturerBinding((LinearLayout) rootView, imageViewDealer, imageViewLogo, imageViewRatingStar, layoutDealer, layoutLogo, layoutRating, recyclerViewCategories, textViewCategoriesHeader, textViewDealerTitle, textViewMakeName, textViewRating, textViewRatingButton, textViewSubtitle, textViewTitle);
    }
    // For example, if textViewRatingButton is absent, the eleven lookups before it succeed and id
    // is R.id.textViewRatingButton at the break. The message then ends with that id's resource
    // name as getResourceName gives it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
