/*
 * Binds the checkout screen: bind finds eighteen views under a LinearLayout root, one of which is
 * an included layout that is bound in turn through LayoutCheckoutButtonBinding. The lookups run in
 * a fixed order, from toolbar through the text and list views to checkoutSection, and stop at the
 * first missing view with a NullPointerException naming it. Only when every lookup succeeds,
 * including the nested bind, is the binding built, so each public field of a returned instance
 * refers to a live view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for fragment_checkout: the checkout form with its loading and error views and the order
 * button.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed plain View, so any view class with this id is accepted, unlike the typed fields, where a
   * class mismatch throws ClassCastException.
   */
  @NonNull
  public final View loadingView;

  /**
   * Also plain View, so its class is never checked.
   */
  @NonNull
  public final View errorView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextView textViewRegionName;

  @NonNull
  public final RecyclerView recyclerViewDeliveryTypes;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewPickup;

  @NonNull
  public final TextView textViewDeliveryDate;

  @NonNull
  public final TextView textViewCustomer;

  @NonNull
  public final TextView textViewOtherRecipient;

  @NonNull
  public final RecyclerView recyclerViewPaymentTypes;

  @NonNull
  public final TextView textViewGetByCode;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewAgreements;

  @NonNull
  public final TextView textViewPrivacy;

  /**
   * A nested binding, not a view; callers reach its views through it.
   */
  @NonNull
  public final LayoutCheckoutButtonBinding checkoutSection;

  private FragmentCheckoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull View loadingView,
      @NonNull View errorView,
      @NonNull Button buttonRetry,
      @NonNull NestedScrollView contentView,
      @NonNull TextView textViewRegionName,
      @NonNull RecyclerView recyclerViewDeliveryTypes,
      @NonNull TextView textViewAddress,
      @NonNull TextView textViewPickup,
      @NonNull TextView textViewDeliveryDate,
      @NonNull TextView textViewCustomer,
      @NonNull TextView textViewOtherRecipient,
      @NonNull RecyclerView recyclerViewPaymentTypes,
      @NonNull TextView textViewGetByCode,
      @NonNull TextView textViewTotal,
      @NonNull TextView textViewAgreements,
      @NonNull TextView textViewPrivacy,
      @NonNull LayoutCheckoutButtonBinding checkoutSection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.buttonRetry = buttonRetry;
    this.contentView = contentView;
    this.textViewRegionName = textViewRegionName;
    this.recyclerViewDeliveryTypes = recyclerViewDeliveryTypes;
    this.textViewAddress = textViewAddress;
    this.textViewPickup = textViewPickup;
    this.textViewDeliveryDate = textViewDeliveryDate;
    this.textViewCustomer = textViewCustomer;
    this.textViewOtherRecipient = textViewOtherRecipient;
    this.recyclerViewPaymentTypes = recyclerViewPaymentTypes;
    this.textViewGetByCode = textViewGetByCode;
    this.textViewTotal = textViewTotal;
    this.textViewAgreements = textViewAgreements;
    this.textViewPrivacy = textViewPrivacy;
    this.checkoutSection = checkoutSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers without a container pass null and false.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is separate, so true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      // Search order matters only for which id is reported: with, say, textViewAddress and
      // textViewTotal both missing, the block breaks at textViewAddress and never looks for
      // textViewTotal.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.loadingView;
      // Assigned as View, so this lookup can only fail by being absent.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }
      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.textViewRegionName;
      TextView textViewRegionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegionName == null) {
        break missingId;
      }
      id = R.id.recyclerViewDeliveryTypes;
      RecyclerView recyclerViewDeliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeliveryTypes == null) {
        break missingId;
      }
      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }
      id = R.id.textViewPickup;
      TextView textViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickup == null) {
        break missingId;
      }
      id = R.id.textViewDeliveryDate;
      TextView textViewDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryDate == null) {
        break missingId;
      }
      id = R.id.textViewCustomer;
      TextView textViewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomer == null) {
        break missingId;
      }
      id = R.id.textViewOtherRecipient;
      TextView textViewOtherRecipient = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtherRecipient == null) {
        break missingId;
      }
      id = R.id.recyclerViewPaymentTypes;
      RecyclerView recyclerViewPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentTypes == null) {
        break missingId;
      }
      id = R.id.textViewGetByCode;
      TextView textViewGetByCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetByCode == null) {
        break missingId;
      }
      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }
      id = R.id.textViewAgreements;
      TextView textViewAgreements = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgreements == null) {
        break missingId;
      }
      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }
      id = R.id.checkoutSection;
      // The included layout is first found as a plain View under the root id and only then handed
      // to its own binding.
      View checkoutSectionView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSectionView == null) {
        break missingId;
      }
      // This nested bind runs only after the seventeen direct lookups succeeded; anything it
      // throws passes up unchanged, since there is no handler here.
      LayoutCheckoutButtonBinding checkoutSection =
          LayoutCheckoutButtonBinding.bind(checkoutSectionView);
      // The root cast is the last step, so a non-LinearLayout root fails with ClassCastException
      // only when all views were found.
      return new FragmentCheckoutBinding(
          (LinearLayout) rootView,
          toolbar,
          loadingView,
          errorView,
          buttonRetry,
          contentView,
          textViewRegionName,
          recyclerViewDeliveryTypes,
          textViewAddress,
          textViewPickup,
          textViewDeliveryDate,
          textViewCustomer,
          textViewOtherRecipient,
          recyclerViewPaymentTypes,
          textViewGetByCode,
          textViewTotal,
          textViewAgreements,
          textViewPrivacy,
          checkoutSection);
    }
    // The recorded id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
