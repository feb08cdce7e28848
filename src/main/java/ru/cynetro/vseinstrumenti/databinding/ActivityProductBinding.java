/*
 * Collects the views of the activity_product layout into one object with final, typed fields:
 * buttons, icons, nested LinearLayouts, text views, a toolbar and one included sale layout.
 * inflate builds the layout and hands its root to bind, which resolves every id one after another.
 * Any missing view stops the search and raises NullPointerException with that view's resource
 * name. The resulting object never changes, and getRoot exposes the inflated LinearLayout for
 * attaching to a window or parent.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_product layout: a LinearLayout root and the views buttonInformInStock, buttonMain, buttonSecondary, iconBottomCheckout, iconCheckout, layoutActions, layoutContent, layoutExtraActions, layoutPurchaseExtras, layoutPurchaseInfo, layoutSale, textViewBottomAction, textViewMainAction, toolbar, viewHeader.
 */
public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonInformInStock;

  @NonNull
  public final MaterialButton buttonMain;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final ImageView iconBottomCheckout;

  @NonNull
  public final ImageView iconCheckout;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutExtraActions;

  @NonNull
  public final LinearLayout layoutPurchaseExtras;

  @NonNull
  public final LinearLayout layoutPurchaseInfo;

  /**
   * Holds the included sale layout's binding rather than its root view, so the sale views are
   * reached as layoutSale's fields.
   */
  @NonNull
  public final LayoutSaleBinding layoutSale;

  @NonNull
  public final TextView textViewBottomAction;

  @NonNull
  public final TextView textViewMainAction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewHeader;

  /**
   * Reachable only from bind, which passes the root cast to LinearLayout plus fifteen views it has
   * already null-checked.
   */
  private ActivityProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonInformInStock, @NonNull MaterialButton buttonMain, @NonNull MaterialButton buttonSecondary, @NonNull ImageView iconBottomCheckout, @NonNull ImageView iconCheckout, @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutExtraActions, @NonNull LinearLayout layoutPurchaseExtras, @NonNull LinearLayout layoutPurchaseInfo, @NonNull LayoutSaleBinding layoutSale, @NonNull TextView textViewBottomAction, @NonNull TextView textViewMainAction, @NonNull Toolbar toolbar, @NonNull TextView viewHeader) {
    this.rootView = rootView;
    this.buttonInformInStock = buttonInformInStock;
    this.buttonMain = buttonMain;
    this.buttonSecondary = buttonSecondary;
    this.iconBottomCheckout = iconBottomCheckout;
    this.iconCheckout = iconCheckout;
    this.layoutActions = layoutActions;
    this.layoutContent = layoutContent;
    this.layoutExtraActions = layoutExtraActions;
    this.layoutPurchaseExtras = layoutPurchaseExtras;
    this.layoutPurchaseInfo = layoutPurchaseInfo;
    this.layoutSale = layoutSale;
    this.textViewBottomAction = textViewBottomAction;
    this.textViewMainAction = textViewMainAction;
    this.toolbar = toolbar;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; layout params on the layout's root
    // element are then not applied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true; with true the inflater would
    // return parent instead of this layout's root, and bind would then look up ids under the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so that combination is only valid with
      // a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id first, so the code after the block knows exactly which
    // lookup failed.
    missingId: {
      // Ids are checked in this fixed order and the first miss wins; if both buttonMain and
      // toolbar were absent, the error names buttonMain.
      id = R.id.buttonInformInStock;
      MaterialButton buttonInformInStock = ViewBindings.findChildViewById(rootView, id);
      if (buttonInformInStock == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      MaterialButton buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.iconBottomCheckout;
      ImageView iconBottomCheckout = ViewBindings.findChildViewById(rootView, id);
      if (iconBottomCheckout == null) {
        break missingId;
      }

      id = R.id.iconCheckout;
      ImageView iconCheckout = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckout == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutExtraActions;
      LinearLayout layoutExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraActions == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseExtras;
      LinearLayout layoutPurchaseExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseExtras == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseInfo;
      LinearLayout layoutPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.layoutSale;
      // The included layout is first found as a plain View and only then bound, so a missing
      // include is reported with the layoutSale id.
      View layoutSaleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaleView == null) {
        break missingId;
      }
      // The included layout's own views are resolved by LayoutSaleBinding, not by the loop of
      // lookups here.
      LayoutSaleBinding layoutSale = LayoutSaleBinding.bind(layoutSaleView);

      id = R.id.textViewBottomAction;
      TextView textViewBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomAction == null) {
        break missingId;
      }

      id = R.id.textViewMainAction;
      TextView textViewMainAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      TextView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new ActivityProductBinding((LinearLayout) rootView, buttonInformInStock, buttonMain, buttonSecondary, iconBottomCheckout, iconCheckout, layoutActions, layoutContent, layoutExtraActions, layoutPurchaseExtras, layoutPurchaseInfo, layoutSale, textViewBottomAction, textViewMainAction, toolbar, viewHeader);
    }
    // Only reached by a break from the block above; the numeric id is turned into a name such as
    // package:id/viewHeader for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
