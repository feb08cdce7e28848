/*
 * Wraps an inflated view_visitor_price layout, holding its LinearLayout root and four TextViews:
 * discountText, oldPriceText, priceText and titleText. The inflate overloads build the tree and
 * defer to bind. Bind looks up the four views by ID in sequence and builds the binding only if all
 * are present. A missing one raises an exception naming its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_visitor_price layout: a LinearLayout root and the views discountText, oldPriceText, priceText, titleText.
 */
public final class ViewVisitorPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind creates instances, passing views already checked for null.
   */
  private ViewVisitorPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView discountText, @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisitorPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisitorPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_visitor_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisitorPriceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, leaving id at that ID; if discountText and
    // priceText are both absent, only discountText is reported.
    missingId: {
      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewVisitorPriceBinding((LinearLayout) rootView, discountText, oldPriceText, priceText, titleText);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
