/*
 * Resolves the children of a shop delivery row into public final fields: a nested LinearLayout for
 * working hours and three TextViews for address, description and distance. The constructor is
 * private, so instances come only from bind; inflate creates the view tree first and then calls
 * bind on it. A missing child stops binding at the first absent id in lookup order and raises a
 * NullPointerException naming that resource.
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
 * Binding for the item_list_shop_delivery layout: a LinearLayout root and the views layoutWorkingHours, textViewAddress, textViewDescription, textViewDistance.
 */
public final class ItemListShopDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a LinearLayout container; the binding resolves none of its own children, so
   * anything inside it must be looked up separately.
   */
  @NonNull
  public final LinearLayout layoutWorkingHours;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDistance;

  private ItemListShopDeliveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutWorkingHours, @NonNull TextView textViewAddress, @NonNull TextView textViewDescription, @NonNull TextView textViewDistance) {
    this.rootView = rootView;
    this.layoutWorkingHours = layoutWorkingHours;
    this.textViewAddress = textViewAddress;
    this.textViewDescription = textViewDescription;
    this.textViewDistance = textViewDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShopDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind always receives the
    // row's own root and not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_list_shop_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutWorkingHours;
      LinearLayout layoutWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkingHours == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Lookups run in field order; if description and distance are both missing, the exception
      // reports textViewDescription because it is checked first.
      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      return new ItemListShopDeliveryBinding((LinearLayout) rootView, layoutWorkingHours, textViewAddress, textViewDescription, textViewDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
