/*
 * Gives typed access to one product row: compare, favorite and preview images, a cart
 * MaterialButton, and text views for name and price. inflate builds the row from
 * item_catalog_product and hands it to bind, and bind can also take a row inflated elsewhere. bind
 * looks up the six ids in a fixed order and stops at the first one that is absent, so an instance
 * always carries all six views. The row's root must be a LinearLayout, or the final cast fails.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_catalog_product layout (CatalogAdapter's product row): a LinearLayout root and the views
 * buttonCompare, buttonFavorite, buttonInCart, imageViewPreview, textViewName, textViewPrice.
 */
public final class ItemCatalogProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, not a button, so the layout must put an ImageView under this id.
   */
  @NonNull
  public final ImageView buttonCompare;

  @NonNull
  public final ImageView buttonFavorite;

  /**
   * The only child typed as MaterialButton, so the view under buttonInCart must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialButton buttonInCart;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Private, so every instance is built by bind after all six views were found.
   */
  private ItemCatalogProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonCompare, @NonNull ImageView buttonFavorite, @NonNull MaterialButton buttonInCart, @NonNull ImageView imageViewPreview, @NonNull TextView textViewName, @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.buttonCompare = buttonCompare;
    this.buttonFavorite = buttonFavorite;
    this.buttonInCart = buttonInCart;
    this.imageViewPreview = imageViewPreview;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which is enough when a caller adds the root
    // itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_catalog_product, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both buttonFavorite and textViewName are absent, the
    // exception names buttonFavorite, the first one checked.
    missingId: {
      id = R.id.buttonCompare;
      // findChildViewById is generic, so a view of the wrong class under this id fails with a
      // ClassCastException on assignment, not with the missing-view message.
      ImageView buttonCompare = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompare == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.buttonInCart;
      MaterialButton buttonInCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonInCart == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only after every child
      // lookup has passed.
      return new ItemCatalogProductBinding((LinearLayout) rootView, buttonCompare, buttonFavorite, buttonInCart, imageViewPreview, textViewName, textViewPrice);
    }
    // Turns the int id back into its resource name, so the message reads like "Missing required
    // view with ID: …:id/textViewPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
