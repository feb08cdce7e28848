/*
 * Binds the activity_order layout under a LinearLayout root: 28 plain views and one included
 * sub-layout held as its own binding object. An instance comes from inflate, which inflates the
 * layout and forwards its root to bind, or from bind on a tree already inflated elsewhere. bind
 * resolves the 29 ids one by one in declaration order, passing the include's view to
 * LayoutStateErrorBinding.bind. It stops at the first miss by throwing NullPointerException with
 * that id's resource name. The built object only keeps the references it was given.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_order layout: a LinearLayout root and the views buttonCancelOrder, buttonCopyOrderNumber, buttonPay, buttonPayOrder, buttonReceipts, buttonRepeatOrder, buttonWriteReview, frameLayoutStates, imageViewQrCode, layoutQrCode, layoutQrContent, layoutReserveActions, layoutStateError, recyclerViewProducts, textViewCourierName, textViewCourierPhones, textViewDate, textViewDeliveryPrice, textViewDeliveryText, textViewForPayment, textViewGoodsCost, textViewOrderNumber, textViewOrderStatus, textViewPaymentStatus, textViewReceivingDate, textViewReserve, textViewTotalPrice, textViewTrackNumber, toolbar.
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private and read through getRoot, typed as LinearLayout because
   * bind casts it so.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven MaterialButton fields follow; bind resolves them first, in the order declared, so a
   * layout lacking several of them reports the earliest in this list.
   */
  @NonNull
  public final MaterialButton buttonCancelOrder;

  @NonNull
  public final MaterialButton buttonCopyOrderNumber;

  @NonNull
  public final MaterialButton buttonPay;

  @NonNull
  public final MaterialButton buttonPayOrder;

  @NonNull
  public final MaterialButton buttonReceipts;

  @NonNull
  public final MaterialButton buttonRepeatOrder;

  @NonNull
  public final MaterialButton buttonWriteReview;

  @NonNull
  public final FrameLayout frameLayoutStates;

  @NonNull
  public final ImageView imageViewQrCode;

  @NonNull
  public final LinearLayout layoutQrCode;

  @NonNull
  public final LinearLayout layoutQrContent;

  @NonNull
  public final LinearLayout layoutReserveActions;

  /**
   * Holds the binding object built from the included view with id layoutStateError, not that view
   * itself; it is the only nested binding among the 29 fields.
   */
  @NonNull
  public final LayoutStateErrorBinding layoutStateError;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView textViewCourierName;

  @NonNull
  public final TextView textViewCourierPhones;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDeliveryPrice;

  @NonNull
  public final TextView textViewDeliveryText;

  @NonNull
  public final TextView textViewForPayment;

  @NonNull
  public final TextView textViewGoodsCost;

  @NonNull
  public final TextView textViewOrderNumber;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewPaymentStatus;

  @NonNull
  public final TextView textViewReceivingDate;

  @NonNull
  public final TextView textViewReserve;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final TextView textViewTrackNumber;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind calls it only after all 29 lookups have returned non-null, with arguments in
   * declaration order, so adding a view means a field, a parameter here and a lookup in bind.
   */
  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCancelOrder, @NonNull MaterialButton buttonCopyOrderNumber, @NonNull MaterialButton buttonPay, @NonNull MaterialButton buttonPayOrder, @NonNull MaterialButton buttonReceipts, @NonNull MaterialButton buttonRepeatOrder, @NonNull MaterialButton buttonWriteReview, @NonNull FrameLayout frameLayoutStates, @NonNull ImageView imageViewQrCode, @NonNull LinearLayout layoutQrCode, @NonNull LinearLayout layoutQrContent, @NonNull LinearLayout layoutReserveActions, @NonNull LayoutStateErrorBinding layoutStateError, @NonNull RecyclerView recyclerViewProducts, @NonNull TextView textViewCourierName, @NonNull TextView textViewCourierPhones, @NonNull TextView textViewDate, @NonNull TextView textViewDeliveryPrice, @NonNull TextView textViewDeliveryText, @NonNull TextView textViewForPayment, @NonNull TextView textViewGoodsCost, @NonNull TextView textViewOrderNumber, @NonNull TextView textViewOrderStatus, @NonNull TextView textViewPaymentStatus, @NonNull TextView textViewReceivingDate, @NonNull TextView textViewReserve, @NonNull TextView textViewTotalPrice, @NonNull TextView textViewTrackNumber, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancelOrder = buttonCancelOrder;
    this.buttonCopyOrderNumber = buttonCopyOrderNumber;
    this.buttonPay = buttonPay;
    this.buttonPayOrder = buttonPayOrder;
    this.buttonReceipts = buttonReceipts;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.buttonWriteReview = buttonWriteReview;
    this.frameLayoutStates = frameLayoutStates;
    this.imageViewQrCode = imageViewQrCode;
    this.layoutQrCode = layoutQrCode;
    this.layoutQrContent = layoutQrContent;
    this.layoutReserveActions = layoutReserveActions;
    this.layoutStateError = layoutStateError;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewCourierName = textViewCourierName;
    this.textViewCourierPhones = textViewCourierPhones;
    this.textViewDate = textViewDate;
    this.textViewDeliveryPrice = textViewDeliveryPrice;
    this.textViewDeliveryText = textViewDeliveryText;
    this.textViewForPayment = textViewForPayment;
    this.textViewGoodsCost = textViewGoodsCost;
    this.textViewOrderNumber = textViewOrderNumber;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewPaymentStatus = textViewPaymentStatus;
    this.textViewReceivingDate = textViewReceivingDate;
    this.textViewReserve = textViewReserve;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTrackNumber = textViewTrackNumber;
    this.toolbar = toolbar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root comes back detached.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only takes layout params from parent; the actual attach is
    // the addView below.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so at a break it holds exactly the id that was not found, and the
    // message after the block can name it.
    int id;
    // Each null check breaks out of this labeled block; only a run in which all checks pass
    // reaches the return at its end.
    missingId: {
      id = R.id.buttonCancelOrder;
      // findChildViewById searches rootView's descendants and returns null on no match; a match
      // whose class differs from the declared type throws ClassCastException on assignment, not
      // the missing-id error.
      MaterialButton buttonCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelOrder == null) {
        break missingId;
      }

      id = R.id.buttonCopyOrderNumber;
      MaterialButton buttonCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      MaterialButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.buttonPayOrder;
      MaterialButton buttonPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayOrder == null) {
        break missingId;
      }

      id = R.id.buttonReceipts;
      MaterialButton buttonReceipts = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipts == null) {
        break missingId;
      }

      id = R.id.buttonRepeatOrder;
      MaterialButton buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrder == null) {
        break missingId;
      }

      id = R.id.buttonWriteReview;
      MaterialButton buttonWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteReview == null) {
        break missingId;
      }

      id = R.id.frameLayoutStates;
      // Container views such as this FrameLayout and the LinearLayouts below are looked up exactly
      // like leaf views; their own children are found by their own ids.
      FrameLayout frameLayoutStates = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutStates == null) {
        break missingId;
      }

      id = R.id.imageViewQrCode;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.layoutQrCode;
      LinearLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.layoutQrContent;
      LinearLayout layoutQrContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrContent == null) {
        break missingId;
      }

      id = R.id.layoutReserveActions;
      LinearLayout layoutReserveActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReserveActions == null) {
        break missingId;
      }

      // The include is first located as a plain View and null-checked, so a missing include is
      // reported by its own id before the nested bind is tried.
      id = R.id.layoutStateError;
      View layoutStateErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateErrorView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method and bypasses the
      // missing-id message below.
      LayoutStateErrorBinding layoutStateError = LayoutStateErrorBinding.bind(layoutStateErrorView);

      // Lookups resume for the plain views after the include; if the nested bind threw, none of
      // these run.
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      // Fourteen TextView lookups follow in declaration order, from textViewCourierName to
      // textViewTrackNumber.
      id = R.id.textViewCourierName;
      TextView textViewCourierName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourierName == null) {
        break missingId;
      }

      id = R.id.textViewCourierPhones;
      TextView textViewCourierPhones = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourierPhones == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryPrice;
      TextView textViewDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryText;
      TextView textViewDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryText == null) {
        break missingId;
      }

      id = R.id.textViewForPayment;
      TextView textViewForPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewForPayment == null) {
        break missingId;
      }

      id = R.id.textViewGoodsCost;
      TextView textViewGoodsCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoodsCost == null) {
        break missingId;
      }

      id = R.id.textViewOrderNumber;
      TextView textViewOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderNumber == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewPaymentStatus;
      TextView textViewPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentStatus == null) {
        break missingId;
      }

      id = R.id.textViewReceivingDate;
      TextView textViewReceivingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceivingDate == null) {
        break missingId;
      }

      id = R.id.textViewReserve;
      TextView textViewReserve = ViewBindings.findChildViewById(rootView, id);
      if (textViewReserve == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewTrackNumber;
      TextView textViewTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackNumber == null) {
        break missingId;
      }

      // toolbar is resolved last, so it is reported only when all 28 earlier ids were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root element to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityOrderBinding((LinearLayout) rootView, buttonCancelOrder, buttonCopyOrderNumber, buttonPay, buttonPayOrder, buttonReceipts, buttonRepeatOrder, buttonWriteReview, frameLayoutStates, imageViewQrCode, layoutQrCode, layoutQrContent, layoutReserveActions, layoutStateError, recyclerViewProducts, textViewCourierName, textViewCourierPhones, textViewDate, textViewDeliveryPrice, textViewDeliveryText, textViewForPayment, textViewGoodsCost, textViewOrderNumber, textViewOrderStatus, textViewPaymentStatus, textViewReceivingDate, textViewReserve, textViewTotalPrice, textViewTrackNumber, toolbar);
    }
    // Example: if buttonCancelOrder through buttonReceipts exist but buttonRepeatOrder does not,
    // id is R.id.buttonRepeatOrder here and getResourceName yields a name of the form
    // package:id/buttonRepeatOrder.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever view is missing, the exception type is the same NullPointerException; only the
    // message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
