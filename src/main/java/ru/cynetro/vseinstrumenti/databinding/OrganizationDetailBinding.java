/*
 * Supplies typed references to every view of the organization_detail screen: a toolbar, a
 * disclaimer text, and nine value texts, each paired with a hint text (accountNumber with
 * accountNumberHint, inn with innHint, and so on). Inflation creates the LinearLayout tree, and
 * bind resolves all twenty children in a fixed order. It fails fast on the first id it cannot
 * find, so a binding it returns never holds a null view. The nine pairs plus disclaimer and
 * toolbar make up the twenty public fields, each assigned once in the private constructor.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the organization_detail layout: a LinearLayout root and the views accountNumber, accountNumberHint, address, addressHint, bankBic, bankBicHint, bankName, bankNameHint, correspondentAccount, correspondentAccountHint, disclaimer, inn, innHint, kpp, kppHint, ogrn, ogrnHint, postalAddress, postalAddressHint, toolbar.
 */
public final class OrganizationDetailBinding implements ViewBinding {
  /**
   * Kept apart from the child fields so getRoot can return it typed as LinearLayout; it is the
   * exact view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Value fields and their Hint counterparts come in matching pairs; both members of every pair
   * must exist in the layout, because bind treats each one as required.
   */
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountNumberHint;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressHint;

  @NonNull
  public final TextView bankBic;

  @NonNull
  public final TextView bankBicHint;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNameHint;

  @NonNull
  public final TextView correspondentAccount;

  @NonNull
  public final TextView correspondentAccountHint;

  /**
   * disclaimer has no hint counterpart but is required like the rest.
   */
  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView inn;

  @NonNull
  public final TextView innHint;

  @NonNull
  public final TextView kpp;

  @NonNull
  public final TextView kppHint;

  @NonNull
  public final TextView ogrn;

  @NonNull
  public final TextView ogrnHint;

  @NonNull
  public final TextView postalAddress;

  @NonNull
  public final TextView postalAddressHint;

  /**
   * Typed as the AppCompat Toolbar, so the layout element under this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks every argument for null before
   * constructing.
   */
  private OrganizationDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNumber, @NonNull TextView accountNumberHint, @NonNull TextView address, @NonNull TextView addressHint, @NonNull TextView bankBic, @NonNull TextView bankBicHint, @NonNull TextView bankName, @NonNull TextView bankNameHint, @NonNull TextView correspondentAccount, @NonNull TextView correspondentAccountHint, @NonNull TextView disclaimer, @NonNull TextView inn, @NonNull TextView innHint, @NonNull TextView kpp, @NonNull TextView kppHint, @NonNull TextView ogrn, @NonNull TextView ogrnHint, @NonNull TextView postalAddress, @NonNull TextView postalAddressHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountNumberHint = accountNumberHint;
    this.address = address;
    this.addressHint = addressHint;
    this.bankBic = bankBic;
    this.bankBicHint = bankBicHint;
    this.bankName = bankName;
    this.bankNameHint = bankNameHint;
    this.correspondentAccount = correspondentAccount;
    this.correspondentAccountHint = correspondentAccountHint;
    this.disclaimer = disclaimer;
    this.inn = inn;
    this.innHint = innHint;
    this.kpp = kpp;
    this.kppHint = kppHint;
    this.ogrn = ogrn;
    this.ogrnHint = ogrnHint;
    this.postalAddress = postalAddress;
    this.postalAddressHint = postalAddressHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachment is requested it happens through
    // addView, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.organization_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id about to be searched into id before the lookup, so after a break the
    // variable holds the failing id. For example, if every view through disclaimer exists but inn
    // does not, the thrown message names the resource of R.id.inn.
    missingId: {
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountNumberHint;
      TextView accountNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberHint == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressHint;
      TextView addressHint = ViewBindings.findChildViewById(rootView, id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.bankBic;
      TextView bankBic = ViewBindings.findChildViewById(rootView, id);
      if (bankBic == null) {
        break missingId;
      }

      id = R.id.bankBicHint;
      TextView bankBicHint = ViewBindings.findChildViewById(rootView, id);
      if (bankBicHint == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankNameHint;
      TextView bankNameHint = ViewBindings.findChildViewById(rootView, id);
      if (bankNameHint == null) {
        break missingId;
      }

      id = R.id.correspondentAccount;
      TextView correspondentAccount = ViewBindings.findChildViewById(rootView, id);
      if (correspondentAccount == null) {
        break missingId;
      }

      id = R.id.correspondentAccountHint;
      TextView correspondentAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (correspondentAccountHint == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.inn;
      TextView inn = ViewBindings.findChildViewById(rootView, id);
      if (inn == null) {
        break missingId;
      }

      id = R.id.innHint;
      TextView innHint = ViewBindings.findChildViewById(rootView, id);
      if (innHint == null) {
        break missingId;
      }

      id = R.id.kpp;
      TextView kpp = ViewBindings.findChildViewById(rootView, id);
      if (kpp == null) {
        break missingId;
      }

      id = R.id.kppHint;
      TextView kppHint = ViewBindings.findChildViewById(rootView, id);
      if (kppHint == null) {
        break missingId;
      }

      id = R.id.ogrn;
      TextView ogrn = ViewBindings.findChildViewById(rootView, id);
      if (ogrn == null) {
        break missingId;
      }

      id = R.id.ogrnHint;
      TextView ogrnHint = ViewBindings.findChildViewById(rootView, id);
      if (ogrnHint == null) {
        break missingId;
      }

      id = R.id.postalAddress;
      TextView postalAddress = ViewBindings.findChildViewById(rootView, id);
      if (postalAddress == null) {
        break missingId;
      }

      id = R.id.postalAddressHint;
      TextView postalAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (postalAddressHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is the last lookup, so a layout missing both inn and toolbar reports inn: the
      // first gap ends the search.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout. The arguments must follow the
      // constructor's order exactly, because most parameters share the TextView type and a swap
      // would compile silently.
      return new OrganizationDetailBinding((LinearLayout) rootView, accountNumber, accountNumberHint, address, addressHint, bankBic, bankBicHint, bankName, bankNameHint, correspondentAccount, correspondentAccountHint, disclaimer, inn, innHint, kpp, kppHint, ogrn, ogrnHint, postalAddress, postalAddressHint, toolbar);
    }
    // Reachable only through a break; converts the recorded numeric id into its full resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
