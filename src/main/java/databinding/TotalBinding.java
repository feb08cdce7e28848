/*
 * Binds a LinearLayout-rooted layout with nine required children: text views for totals, quantity
 * and a title, two LinearLayout containers, a NameplateView and a SwitchCompat. Both inflate
 * overloads create the tree and defer to bind. bind looks up each child by id in the listed order
 * and stops at the first absent one with a NullPointerException naming it. Otherwise it builds a
 * holder of all ten references, including the root, none of which can be reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the item_cart_total layout: a LinearLayout root and the views benefitsTitle, discountsContainer, installmentLayout, installmentPartsText, installmentPriceNameplate, installmentSwitch, quantityText, totalDiscountText, totalPriceText.
 */
public final class TotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitsTitle;

  @NonNull
  public final LinearLayout discountsContainer;

  @NonNull
  public final LinearLayout installmentLayout;

  @NonNull
  public final TextView installmentPartsText;

  /**
   * NameplateView comes from the app's ui.base package; the view at this id must be that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NameplateView installmentPriceNameplate;

  /**
   * SwitchCompat is the AppCompat switch; a platform Switch at this id is not a SwitchCompat and
   * would not match this field's type.
   */
  @NonNull
  public final SwitchCompat installmentSwitch;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView totalDiscountText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Five parameters are TextView and two are LinearLayout, so the argument order at the call in
   * bind must match this parameter order exactly. The compiler cannot catch a swap between
   * same-typed views.
   */
  private TotalBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitsTitle, @NonNull LinearLayout discountsContainer, @NonNull LinearLayout installmentLayout, @NonNull TextView installmentPartsText, @NonNull NameplateView installmentPriceNameplate, @NonNull SwitchCompat installmentSwitch, @NonNull TextView quantityText, @NonNull TextView totalDiscountText, @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.benefitsTitle = benefitsTitle;
    this.discountsContainer = discountsContainer;
    this.installmentLayout = installmentLayout;
    this.installmentPartsText = installmentPartsText;
    this.installmentPriceNameplate = installmentPriceNameplate;
    this.installmentSwitch = installmentSwitch;
    this.quantityText = quantityText;
    this.totalDiscountText = totalDiscountText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent true adds it with addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup. If, say, benefitsTitle is present but
      // discountsContainer is not, the break leaves id equal to the discountsContainer id, and
      // that name appears in the message.
      id = R.id.benefitsTitle;
      TextView benefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitle == null) {
        break missingId;
      }

      id = R.id.discountsContainer;
      LinearLayout discountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountsContainer == null) {
        break missingId;
      }

      id = R.id.installmentLayout;
      LinearLayout installmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentLayout == null) {
        break missingId;
      }

      id = R.id.installmentPartsText;
      TextView installmentPartsText = ViewBindings.findChildViewById(rootView, id);
      if (installmentPartsText == null) {
        break missingId;
      }

      id = R.id.installmentPriceNameplate;
      NameplateView installmentPriceNameplate = ViewBindings.findChildViewById(rootView, id);
      if (installmentPriceNameplate == null) {
        break missingId;
      }

      id = R.id.installmentSwitch;
      SwitchCompat installmentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (installmentSwitch == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.totalDiscountText;
      TextView totalDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountText == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout for the cast.
      return new TotalBinding((LinearLayout) rootView, benefitsTitle, discountsContainer, installmentLayout, installmentPartsText, installmentPriceNameplate, installmentSwitch, quantityText, totalDiscountText, totalPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
