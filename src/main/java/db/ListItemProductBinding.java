package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import databinding.LayoutPriceBinding;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the list_item_product layout: a LinearLayout root and the views buttonCart, buttonCommerce, composeViewAuthDiscounts, counterViewCart, imageViewAdvert, layoutImage, layoutLabels, layoutPrice, layoutPriceContainer, viewFlipperCommerce, viewProductClickArea.
 */
public final class ListItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCart;

  @NonNull
  public final MaterialButton buttonCommerce;

  @NonNull
  public final ComposeView composeViewAuthDiscounts;

  @NonNull
  public final SearchField counterViewCart;

  @NonNull
  public final ImageView imageViewAdvert;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LayoutLabelsBinding layoutLabels;

  @NonNull
  public final LayoutPriceBinding layoutPrice;

  @NonNull
  public final LinearLayout layoutPriceContainer;

  @NonNull
  public final ViewFlipper viewFlipperCommerce;

  @NonNull
  public final LinearLayout viewProductClickArea;

  private ListItemProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCart, @NonNull MaterialButton buttonCommerce, @NonNull ComposeView composeViewAuthDiscounts, @NonNull SearchField counterViewCart, @NonNull ImageView imageViewAdvert, @NonNull LinearLayout layoutImage, @NonNull LayoutLabelsBinding layoutLabels, @NonNull LayoutPriceBinding layoutPrice, @NonNull LinearLayout layoutPriceContainer, @NonNull ViewFlipper viewFlipperCommerce, @NonNull LinearLayout viewProductClickArea) {
    this.rootView = rootView;
    this.buttonCart = buttonCart;
    this.buttonCommerce = buttonCommerce;
    this.composeViewAuthDiscounts = composeViewAuthDiscounts;
    this.counterViewCart = counterViewCart;
    this.imageViewAdvert = imageViewAdvert;
    this.layoutImage = layoutImage;
    this.layoutLabels = layoutLabels;
    this.layoutPrice = layoutPrice;
    this.layoutPriceContainer = layoutPriceContainer;
    this.viewFlipperCommerce = viewFlipperCommerce;
    this.viewProductClickArea = viewProductClickArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCart;
      MaterialButton buttonCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonCart == null) {
        break missingId;
      }

      id = R.id.buttonCommerce;
      MaterialButton buttonCommerce = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommerce == null) {
        break missingId;
      }

      id = R.id.composeViewAuthDiscounts;
      ComposeView composeViewAuthDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAuthDiscounts == null) {
        break missingId;
      }

      id = R.id.counterViewCart;
      SearchField counterViewCart = ViewBindings.findChildViewById(rootView, id);
      if (counterViewCart == null) {
        break missingId;
      }

      id = R.id.imageViewAdvert;
      ImageView imageViewAdvert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdvert == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutLabels;
      View layoutLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelsView == null) {
        break missingId;
      }
      LayoutLabelsBinding layoutLabels = LayoutLabelsBinding.bind(layoutLabelsView);

      id = R.id.layoutPrice;
      View layoutPriceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceView == null) {
        break missingId;
      }
      LayoutPriceBinding layoutPrice = LayoutPriceBinding.bind(layoutPriceView);

      id = R.id.layoutPriceContainer;
      LinearLayout layoutPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceContainer == null) {
        break missingId;
      }

      id = R.id.viewFlipperCommerce;
      ViewFlipper viewFlipperCommerce = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperCommerce == null) {
        break missingId;
      }

      id = R.id.viewProductClickArea;
      LinearLayout viewProductClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewProductClickArea == null) {
        break missingId;
      }

      return new ListItemProductBinding((LinearLayout) rootView, buttonCart, buttonCommerce, composeViewAuthDiscounts, counterViewCart, imageViewAdvert, layoutImage, layoutLabels, layoutPrice, layoutPriceContainer, viewFlipperCommerce, viewProductClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
