/*
 * Binds a price block: a LinearLayout root with three plain text views and one TightTextView. bind
 * looks the four up by resource id in field order. It stops at the first absent view and throws
 * NullPointerException with its resource name; otherwise it returns a binding with every field
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.utils.TightTextView;

public final class PriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * If the view at this id is not a TightTextView, the assignment in bind fails with
   * ClassCastException rather than the NullPointerException used for missing views.
   */
  @NonNull
  public final TightTextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  private PriceBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TightTextView priceText, @NonNull TextView oldPriceText,
      @NonNull TextView discountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the presence of the views is checked; their text and visibility are left untouched.
   * Whatever fills them must run after this returns.
   */
  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = 2131365029;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365030;
      TightTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131365031;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131365032;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // LinearLayout would fail.
      return new PriceBinding((LinearLayout) rootView, titleText, priceText, oldPriceText,
          discountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
