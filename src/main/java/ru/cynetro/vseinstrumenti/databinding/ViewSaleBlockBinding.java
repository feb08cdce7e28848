/*
 * Binds the view_sale_block layout: inflate creates the tree, and bind resolves seven child views
 * beneath the LinearLayout root into public final fields: two MaterialButtons and five TextViews.
 * Each lookup must succeed in turn. The first missing view stops binding and raises an exception
 * naming its ID, so a returned holder never has a null field.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_sale_block layout: a LinearLayout root and the views buttonSaleBuy, buttonSaleSecondary, textViewPreSalePrice, textViewSaleBenefit, textViewSalePrice, textViewSalePriceInformer, textViewSaleTitle.
 */
public final class ViewSaleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSaleBuy;

  @NonNull
  public final MaterialButton buttonSaleSecondary;

  @NonNull
  public final TextView textViewPreSalePrice;

  @NonNull
  public final TextView textViewSaleBenefit;

  @NonNull
  public final TextView textViewSalePrice;

  @NonNull
  public final TextView textViewSalePriceInformer;

  @NonNull
  public final TextView textViewSaleTitle;

  /**
   * The constructor is private, so instances come only from bind, which hands over views it has
   * already checked.
   */
  private ViewSaleBlockBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSaleBuy, @NonNull MaterialButton buttonSaleSecondary, @NonNull TextView textViewPreSalePrice, @NonNull TextView textViewSaleBenefit, @NonNull TextView textViewSalePrice, @NonNull TextView textViewSalePriceInformer, @NonNull TextView textViewSaleTitle) {
    this.rootView = rootView;
    this.buttonSaleBuy = buttonSaleBuy;
    this.buttonSaleSecondary = buttonSaleSecondary;
    this.textViewPreSalePrice = textViewPreSalePrice;
    this.textViewSaleBenefit = textViewSaleBenefit;
    this.textViewSalePrice = textViewSalePrice;
    this.textViewSalePriceInformer = textViewSalePriceInformer;
    this.textViewSaleTitle = textViewSaleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes only layout parameters; when
    // attachToParent is true, the next branch adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sale_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaleBlockBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.buttonSaleBuy;
      // The typed result of findChildViewById is cast on assignment, so a view with this ID but of
      // a different class throws ClassCastException.
      MaterialButton buttonSaleBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaleBuy == null) {
        break missingId;
      }

      id = R.id.buttonSaleSecondary;
      MaterialButton buttonSaleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaleSecondary == null) {
        break missingId;
      }

      id = R.id.textViewPreSalePrice;
      TextView textViewPreSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreSalePrice == null) {
        break missingId;
      }

      id = R.id.textViewSaleBenefit;
      TextView textViewSaleBenefit = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleBenefit == null) {
        break missingId;
      }

      id = R.id.textViewSalePrice;
      TextView textViewSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalePrice == null) {
        break missingId;
      }

      id = R.id.textViewSalePriceInformer;
      TextView textViewSalePriceInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalePriceInformer == null) {
        break missingId;
      }

      // This is the last lookup: if only this one fails, the six views found before it are
      // discarded and the message names textViewSaleTitle.
      id = R.id.textViewSaleTitle;
      TextView textViewSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ViewSaleBlockBinding((LinearLayout) rootView, buttonSaleBuy, buttonSaleSecondary, textViewPreSalePrice, textViewSaleBenefit, textViewSalePrice, textViewSalePriceInformer, textViewSaleTitle);
    }
    // getResourceName expands the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
