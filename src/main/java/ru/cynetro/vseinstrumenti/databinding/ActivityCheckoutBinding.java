/*
 * Wraps one inflated activity_checkout view tree and gives typed, non-null fields for 53 child
 * views and one nested binding for an included layout, with a LinearLayout root. There are two
 * entry points: inflate builds the tree from XML and always ends in bind, while bind can also be
 * called on a tree created elsewhere. bind fetches each view by ID in a fixed sequence and, for
 * the included layout, hands the found view on to LayoutCheckoutOrderBinding.bind. If any ID is
 * absent, construction stops and a NullPointerException naming that ID is thrown. If every ID is
 * present, the private constructor stores all of them in final fields. An instance is never
 * re-pointed at another tree; a fresh inflate gives a fresh binding.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_checkout layout: a LinearLayout root and the views containerDeliveryMethod, containerDeliveryType, containerPaymentData, containerPaymentType, containerPersonalData, editTextComment, editTextFlat, editTextFloor, editTextPorch, frameLayoutStates, layoutAddressInformer, layoutAddressInformerActions, layoutCheckoutOrder, layoutContractorInformer, layoutContractorInformerActions, layoutCustomer, layoutCustomerAuth, layoutCustomerData, layoutRegion, layoutRegionInformer, layoutRegionInformerActions, layoutRegionSelected, linearLayoutDeliveryMethodAddress, linearLayoutDeliveryMethodPickup, linearLayoutDesirableDeliveryDate, scrollViewContent, textViewAddress, textViewAddressError, textViewAddressInformer, textViewContractorInformer, textViewCustomerContacts, textViewCustomerError, textViewCustomerName, textViewDeliveryDate, textViewDeliveryMethod, textViewDeliveryMethodEmpty, textViewDeliveryMethodError, textViewDesirableDeliveryDate, textViewDesirableDeliveryDateEmpty, textViewDesirableDeliveryDateError, textViewDesirableDeliveryDateTitle, textViewDisclaimer, textViewOrganizationTitle, textViewPaymentMethod, textViewPaymentMethodEmpty, textViewPaymentMethodError, textViewPickupDescription, textViewPickupEmpty, textViewPickupError, textViewPickupFill, textViewRegionEmpty, textViewRegionInformer, textViewRegionName, toolbar.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * This is the root the binding was built on, kept private and exposed only through getRoot. bind
   * stores the view passed to it after casting it to LinearLayout, so it is the caller's own
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDeliveryMethod;

  @NonNull
  public final LinearLayout containerDeliveryType;

  @NonNull
  public final LinearLayout containerPaymentData;

  @NonNull
  public final LinearLayout containerPaymentType;

  @NonNull
  public final LinearLayout containerPersonalData;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextFlat;

  @NonNull
  public final EditText editTextFloor;

  @NonNull
  public final EditText editTextPorch;

  @NonNull
  public final FrameLayout frameLayoutStates;

  @NonNull
  public final LinearLayout layoutAddressInformer;

  @NonNull
  public final LinearLayout layoutAddressInformerActions;

  /**
   * Unlike the other fields, this is a binding object rather than a view. The included layout's
   * views are reached through its own fields instead of through this class.
   */
  @NonNull
  public final LayoutCheckoutOrderBinding layoutCheckoutOrder;

  @NonNull
  public final LinearLayout layoutContractorInformer;

  @NonNull
  public final LinearLayout layoutContractorInformerActions;

  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutCustomerAuth;

  @NonNull
  public final LinearLayout layoutCustomerData;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final LinearLayout layoutRegionInformer;

  @NonNull
  public final LinearLayout layoutRegionInformerActions;

  @NonNull
  public final LinearLayout layoutRegionSelected;

  @NonNull
  public final LinearLayout linearLayoutDeliveryMethodAddress;

  @NonNull
  public final LinearLayout linearLayoutDeliveryMethodPickup;

  @NonNull
  public final LinearLayout linearLayoutDesirableDeliveryDate;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewAddressError;

  @NonNull
  public final TextView textViewAddressInformer;

  @NonNull
  public final TextView textViewContractorInformer;

  @NonNull
  public final TextView textViewCustomerContacts;

  @NonNull
  public final TextView textViewCustomerError;

  @NonNull
  public final TextView textViewCustomerName;

  @NonNull
  public final TextView textViewDeliveryDate;

  @NonNull
  public final TextView textViewDeliveryMethod;

  @NonNull
  public final TextView textViewDeliveryMethodEmpty;

  @NonNull
  public final TextView textViewDeliveryMethodError;

  @NonNull
  public final TextView textViewDesirableDeliveryDate;

  @NonNull
  public final TextView textViewDesirableDeliveryDateEmpty;

  @NonNull
  public final TextView textViewDesirableDeliveryDateError;

  @NonNull
  public final TextView textViewDesirableDeliveryDateTitle;

  @NonNull
  public final TextView textViewDisclaimer;

  @NonNull
  public final TextView textViewOrganizationTitle;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPaymentMethodEmpty;

  @NonNull
  public final TextView textViewPaymentMethodError;

  @NonNull
  public final TextView textViewPickupDescription;

  @NonNull
  public final TextView textViewPickupEmpty;

  @NonNull
  public final TextView textViewPickupError;

  @NonNull
  public final TextView textViewPickupFill;

  @NonNull
  public final TextView textViewRegionEmpty;

  @NonNull
  public final TextView textViewRegionInformer;

  @NonNull
  public final TextView textViewRegionName;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerDeliveryMethod, @NonNull LinearLayout containerDeliveryType, @NonNull LinearLayout containerPaymentData, @NonNull LinearLayout containerPaymentType, @NonNull LinearLayout containerPersonalData, @NonNull EditText editTextComment, @NonNull EditText editTextFlat, @NonNull EditText editTextFloor, @NonNull EditText editTextPorch, @NonNull FrameLayout frameLayoutStates, @NonNull LinearLayout layoutAddressInformer, @NonNull LinearLayout layoutAddressInformerActions, @NonNull LayoutCheckoutOrderBinding layoutCheckoutOrder, @NonNull LinearLayout layoutContractorInformer, @NonNull LinearLayout layoutContractorInformerActions, @NonNull LinearLayout layoutCustomer, @NonNull LinearLayout layoutCustomerAuth, @NonNull LinearLayout layoutCustomerData, @NonNull LinearLayout layoutRegion, @NonNull LinearLayout layoutRegionInformer, @NonNull LinearLayout layoutRegionInformerActions, @NonNull LinearLayout layoutRegionSelected, @NonNull LinearLayout linearLayoutDeliveryMethodAddress, @NonNull LinearLayout linearLayoutDeliveryMethodPickup, @NonNull LinearLayout linearLayoutDesirableDeliveryDate, @NonNull NestedScrollView scrollViewContent, @NonNull TextView textViewAddress, @NonNull TextView textViewAddressError, @NonNull TextView textViewAddressInformer, @NonNull TextView textViewContractorInformer, @NonNull TextView textViewCustomerContacts, @NonNull TextView textViewCustomerError, @NonNull TextView textViewCustomerName, @NonNull TextView textViewDeliveryDate, @NonNull TextView textViewDeliveryMethod, @NonNull TextView textViewDeliveryMethodEmpty, @NonNull TextView textViewDeliveryMethodError, @NonNull TextView textViewDesirableDeliveryDate, @NonNull TextView textViewDesirableDeliveryDateEmpty, @NonNull TextView textViewDesirableDeliveryDateError, @NonNull TextView textViewDesirableDeliveryDateTitle, @NonNull TextView textViewDisclaimer, @NonNull TextView textViewOrganizationTitle, @NonNull TextView textViewPaymentMethod, @NonNull TextView textViewPaymentMethodEmpty, @NonNull TextView textViewPaymentMethodError, @NonNull TextView textViewPickupDescription, @NonNull TextView textViewPickupEmpty, @NonNull TextView textViewPickupError, @NonNull TextView textViewPickupFill, @NonNull TextView textViewRegionEmpty, @NonNull TextView textViewRegionInformer, @NonNull TextView textViewRegionName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerDeliveryMethod = containerDeliveryMethod;
    this.containerDeliveryType = containerDeliveryType;
    this.containerPaymentData = containerPaymentData;
    this.containerPaymentType = containerPaymentType;
    this.containerPersonalData = containerPersonalData;
    this.editTextComment = editTextComment;
    this.editTextFlat = editTextFlat;
    this.editTextFloor = editTextFloor;
    this.editTextPorch = editTextPorch;
    this.frameLayoutStates = frameLayoutStates;
    this.layoutAddressInformer = layoutAddressInformer;
    this.layoutAddressInformerActions = layoutAddressInformerActions;
    this.layoutCheckoutOrder = layoutCheckoutOrder;
    this.layoutContractorInformer = layoutContractorInformer;
    this.layoutContractorInformerActions = layoutContractorInformerActions;
    this.layoutCustomer = layoutCustomer;
    this.layoutCustomerAuth = layoutCustomerAuth;
    this.layoutCustomerData = layoutCustomerData;
    this.layoutRegion = layoutRegion;
    this.layoutRegionInformer = layoutRegionInformer;
    this.layoutRegionInformerActions = layoutRegionInformerActions;
    this.layoutRegionSelected = layoutRegionSelected;
    this.linearLayoutDeliveryMethodAddress = linearLayoutDeliveryMethodAddress;
    this.linearLayoutDeliveryMethodPickup = linearLayoutDeliveryMethodPickup;
    this.linearLayoutDesirableDeliveryDate = linearLayoutDesirableDeliveryDate;
    this.scrollViewContent = scrollViewContent;
    this.textViewAddress = textViewAddress;
    this.textViewAddressError = textViewAddressError;
    this.textViewAddressInformer = textViewAddressInformer;
    this.textViewContractorInformer = textViewContractorInformer;
    this.textViewCustomerContacts = textViewCustomerContacts;
    this.textViewCustomerError = textViewCustomerError;
    this.textViewCustomerName = textViewCustomerName;
    this.textViewDeliveryDate = textViewDeliveryDate;
    this.textViewDeliveryMethod = textViewDeliveryMethod;
    this.textViewDeliveryMethodEmpty = textViewDeliveryMethodEmpty;
    this.textViewDeliveryMethodError = textViewDeliveryMethodError;
    this.textViewDesirableDeliveryDate = textViewDesirableDeliveryDate;
    this.textViewDesirableDeliveryDateEmpty = textViewDesirableDeliveryDateEmpty;
    this.textViewDesirableDeliveryDateError = textViewDesirableDeliveryDateError;
    this.textViewDesirableDeliveryDateTitle = textViewDesirableDeliveryDateTitle;
    this.textViewDisclaimer = textViewDisclaimer;
    this.textViewOrganizationTitle = textViewOrganizationTitle;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPaymentMethodEmpty = textViewPaymentMethodEmpty;
    this.textViewPaymentMethodError = textViewPaymentMethodError;
    this.textViewPickupDescription = textViewPickupDescription;
    this.textViewPickupEmpty = textViewPickupEmpty;
    this.textViewPickupError = textViewPickupError;
    this.textViewPickupFill = textViewPickupFill;
    this.textViewRegionEmpty = textViewRegionEmpty;
    this.textViewRegionInformer = textViewRegionInformer;
    this.textViewRegionName = textViewRegionName;
    this.toolbar = toolbar;
  }

  /**
   * This is the only accessor for the root, and it returns the same object on every call. When
   * inflate ran without attaching, the caller must add this view to a parent itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into layout params at
   * inflate time. Whoever adds the root to a hierarchy decides its size.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This passes attachToRoot false even when attaching is wanted. With true, LayoutInflater
   * returns the parent instead of the new root, and bind must receive the layout's own root to
   * find its children. A non-null parent still supplies layout params for the root.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // Attachment happens manually after inflation. parent must be non-null whenever attachToParent
    // is true, since addView is otherwise called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, the root is already in the parent's hierarchy by
    // the time the views are looked up.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed sequence and stops at the first one
   * that is missing. For example, if editTextFlat and toolbar are both absent, the search breaks
   * at editTextFlat and never looks for toolbar, so the exception names editTextFlat alone. If an
   * ID appears more than once in the tree, whichever match the search reaches first is the one
   * bound.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value is still readable after a break.
    // It always holds the ID of the lookup that failed.
    int id;
    // Every break leaves this block early, skipping the constructor and landing on the throw at
    // its end. Only a run in which no lookup breaks returns normally.
    missingId: {
      // Each step assigns id before searching; that order is what makes the error message
      // accurate. Moving an assignment after its lookup would report the previous view's ID
      // instead of the missing one.
      id = R.id.containerDeliveryMethod;
      LinearLayout containerDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.containerDeliveryType;
      LinearLayout containerDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryType == null) {
        break missingId;
      }

      id = R.id.containerPaymentData;
      LinearLayout containerPaymentData = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentData == null) {
        break missingId;
      }

      id = R.id.containerPaymentType;
      LinearLayout containerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentType == null) {
        break missingId;
      }

      id = R.id.containerPersonalData;
      LinearLayout containerPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (containerPersonalData == null) {
        break missingId;
      }

      // The four text-entry fields are looked up as EditText. findChildViewById returns a generic
      // type, so a view with this ID of a different class would fail with a cast error here
      // instead of a null.
      id = R.id.editTextComment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextFlat;
      EditText editTextFlat = ViewBindings.findChildViewById(rootView, id);
      if (editTextFlat == null) {
        break missingId;
      }

      id = R.id.editTextFloor;
      EditText editTextFloor = ViewBindings.findChildViewById(rootView, id);
      if (editTextFloor == null) {
        break missingId;
      }

      id = R.id.editTextPorch;
      EditText editTextPorch = ViewBindings.findChildViewById(rootView, id);
      if (editTextPorch == null) {
        break missingId;
      }

      // This is the only FrameLayout in the sequence; the other containers around it are looked up
      // as LinearLayout.
      id = R.id.frameLayoutStates;
      FrameLayout frameLayoutStates = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutStates == null) {
        break missingId;
      }

      id = R.id.layoutAddressInformer;
      LinearLayout layoutAddressInformer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInformer == null) {
        break missingId;
      }

      id = R.id.layoutAddressInformerActions;
      LinearLayout layoutAddressInformerActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInformerActions == null) {
        break missingId;
      }

      // The included layout is first located as a plain View, because only its presence is checked
      // at this level; its concrete type is left to the nested binding.
      id = R.id.layoutCheckoutOrder;
      View layoutCheckoutOrderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckoutOrderView == null) {
        break missingId;
      }
      // This runs only after the null check above has passed, so the nested bind always receives a
      // real view. If that call throws, the exception propagates from here, before any later ID of
      // this layout is checked.
      LayoutCheckoutOrderBinding layoutCheckoutOrder = LayoutCheckoutOrderBinding.bind(layoutCheckoutOrderView);

      // Lookups of this layout's own views resume after the nested binding is built, continuing
      // the same break-on-first-miss pattern.
      id = R.id.layoutContractorInformer;
      LinearLayout layoutContractorInformer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContractorInformer == null) {
        break missingId;
      }

      id = R.id.layoutContractorInformerActions;
      LinearLayout layoutContractorInformerActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContractorInformerActions == null) {
        break missingId;
      }

      id = R.id.layoutCustomer;
      LinearLayout layoutCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomer == null) {
        break missingId;
      }

      id = R.id.layoutCustomerAuth;
      LinearLayout layoutCustomerAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerAuth == null) {
        break missingId;
      }

      id = R.id.layoutCustomerData;
      LinearLayout layoutCustomerData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerData == null) {
        break missingId;
      }

      id = R.id.layoutRegion;
      LinearLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layoutRegionInformer;
      LinearLayout layoutRegionInformer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionInformer == null) {
        break missingId;
      }

      id = R.id.layoutRegionInformerActions;
      LinearLayout layoutRegionInformerActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionInformerActions == null) {
        break missingId;
      }

      id = R.id.layoutRegionSelected;
      LinearLayout layoutRegionSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionSelected == null) {
        break missingId;
      }

      // The address and pickup delivery rows are both required. Each must exist in the tree even
      // though they describe alternative delivery methods.
      id = R.id.linearLayoutDeliveryMethodAddress;
      LinearLayout linearLayoutDeliveryMethodAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeliveryMethodAddress == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeliveryMethodPickup;
      LinearLayout linearLayoutDeliveryMethodPickup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeliveryMethodPickup == null) {
        break missingId;
      }

      id = R.id.linearLayoutDesirableDeliveryDate;
      LinearLayout linearLayoutDesirableDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDesirableDeliveryDate == null) {
        break missingId;
      }

      // The scroll container is fetched like any other child. Views nested inside it are still
      // reachable from rootView, because the search descends through the whole tree.
      id = R.id.scrollViewContent;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      // From here to the toolbar, every lookup is a TextView. Any view class that extends TextView
      // and carries one of these IDs also satisfies the lookup.
      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewAddressError;
      TextView textViewAddressError = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressError == null) {
        break missingId;
      }

      id = R.id.textViewAddressInformer;
      TextView textViewAddressInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressInformer == null) {
        break missingId;
      }

      id = R.id.textViewContractorInformer;
      TextView textViewContractorInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewContractorInformer == null) {
        break missingId;
      }

      id = R.id.textViewCustomerContacts;
      TextView textViewCustomerContacts = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerContacts == null) {
        break missingId;
      }

      id = R.id.textViewCustomerError;
      TextView textViewCustomerError = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerError == null) {
        break missingId;
      }

      id = R.id.textViewCustomerName;
      TextView textViewCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerName == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryDate;
      TextView textViewDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryDate == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryMethod;
      TextView textViewDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryMethodEmpty;
      TextView textViewDeliveryMethodEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryMethodEmpty == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryMethodError;
      TextView textViewDeliveryMethodError = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryMethodError == null) {
        break missingId;
      }

      // The desirable delivery date has four text views (value, empty, error and title), and each
      // of them is mandatory for bind to succeed.
      id = R.id.textViewDesirableDeliveryDate;
      TextView textViewDesirableDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesirableDeliveryDate == null) {
        break missingId;
      }

      id = R.id.textViewDesirableDeliveryDateEmpty;
      TextView textViewDesirableDeliveryDateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesirableDeliveryDateEmpty == null) {
        break missingId;
      }

      id = R.id.textViewDesirableDeliveryDateError;
      TextView textViewDesirableDeliveryDateError = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesirableDeliveryDateError == null) {
        break missingId;
      }

      id = R.id.textViewDesirableDeliveryDateTitle;
      TextView textViewDesirableDeliveryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesirableDeliveryDateTitle == null) {
        break missingId;
      }

      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewOrganizationTitle;
      TextView textViewOrganizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrganizationTitle == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodEmpty;
      TextView textViewPaymentMethodEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodEmpty == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethodError;
      TextView textViewPaymentMethodError = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethodError == null) {
        break missingId;
      }

      // The pickup group's four text views are checked in the same field-name order as the rest,
      // so an absent description is reported before an absent error label.
      id = R.id.textViewPickupDescription;
      TextView textViewPickupDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupDescription == null) {
        break missingId;
      }

      id = R.id.textViewPickupEmpty;
      TextView textViewPickupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupEmpty == null) {
        break missingId;
      }

      id = R.id.textViewPickupError;
      TextView textViewPickupError = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupError == null) {
        break missingId;
      }

      id = R.id.textViewPickupFill;
      TextView textViewPickupFill = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupFill == null) {
        break missingId;
      }

      id = R.id.textViewRegionEmpty;
      TextView textViewRegionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegionEmpty == null) {
        break missingId;
      }

      id = R.id.textViewRegionInformer;
      TextView textViewRegionInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegionInformer == null) {
        break missingId;
      }

      id = R.id.textViewRegionName;
      TextView textViewRegionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegionName == null) {
        break missingId;
      }

      // The toolbar is the last lookup. Reaching past its null check means all 54 references were
      // obtained.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here even after every child lookup succeeded, because the root's own class is never
      // checked earlier.
      return new ActivityCheckoutBinding((LinearLayout) rootView, containerDeliveryMethod, containerDeliveryType, containerPaymentData, containerPaymentType, containerPersonalData, editTextComment, editTextFlat, editTextFloor, editTextPorch, frameLayoutStates, layoutAddressInformer, layoutAddressInformerActions, layoutCheckoutOrder, layoutContractorInformer, layoutContractorInformerActions, layoutCustomer, layoutCustomerAuth, layoutCustomerData, layoutRegion, layoutRegionInformer, layoutRegionInformerActions, layoutRegionSelected, linearLayoutDeliveryMethodAddress, linearLayoutDeliveryMethodPickup, linearLayoutDesirableDeliveryDate, scrollViewContent, textViewAddress, textViewAddressError, textViewAddressInformer, textViewContractorInformer, textViewCustomerContacts, textViewCustomerError, textViewCustomerName, textViewDeliveryDate, textViewDeliveryMethod, textViewDeliveryMethodEmpty, textViewDeliveryMethodError, textViewDesirableDeliveryDate, textViewDesirableDeliveryDateEmpty, textViewDesirableDeliveryDateError, textViewDesirableDeliveryDateTitle, textViewDisclaimer, textViewOrganizationTitle, textViewPaymentMethod, textViewPaymentMethodEmpty, textViewPaymentMethodError, textViewPickupDescription, textViewPickupEmpty, textViewPickupError, textViewPickupFill, textViewRegionEmpty, textViewRegionInformer, textViewRegionName, toolbar);
    }
    // getResourceName converts the failed int ID into its package:type/entry form. For example, a
    // missing textViewRegionName produces a message ending in id/textViewRegionName instead of an
    // opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
