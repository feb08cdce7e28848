/*
 * Wraps a self_delivery_map view tree: a LinearLayout root holding a map view, two
 * MaterialButtons, two LinearLayout containers, three TextViews and a ViewFlipper, all found by
 * id. inflate builds the tree from the layout resource and passes it to bind, which may also wrap
 * a tree made elsewhere. bind checks the nine ids in a fixed order and stops at the first absent
 * view with a NullPointerException naming it. A returned binding therefore has every field set,
 * and all of them refer into the single tree under getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the self_delivery_map layout (the shops map screens, BaseShopsMapActivity): a LinearLayout root and the views buttonRoute, buttonShopInfo, layoutShopInfo, layoutWorkTimes, mapView, textViewDrataDexAddress, textViewHolidayHours, textViewShopType, viewFlipperMyLocation.
 */
public final class SelfDeliveryMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRoute;

  @NonNull
  public final MaterialButton buttonShopInfo;

  @NonNull
  public final LinearLayout layoutShopInfo;

  @NonNull
  public final LinearLayout layoutWorkTimes;

  /**
   * Typed as the mapping library's MapView; the binding only holds the reference and does nothing
   * to the map itself.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView textViewDrataDexAddress;

  @NonNull
  public final TextView textViewHolidayHours;

  @NonNull
  public final TextView textViewShopType;

  @NonNull
  public final ViewFlipper viewFlipperMyLocation;

  private SelfDeliveryMapBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonRoute, @NonNull MaterialButton buttonShopInfo, @NonNull LinearLayout layoutShopInfo, @NonNull LinearLayout layoutWorkTimes, @NonNull MapView mapView, @NonNull TextView textViewDrataDexAddress, @NonNull TextView textViewHolidayHours, @NonNull TextView textViewShopType, @NonNull ViewFlipper viewFlipperMyLocation) {
    this.rootView = rootView;
    this.buttonRoute = buttonRoute;
    this.buttonShopInfo = buttonShopInfo;
    this.layoutShopInfo = layoutShopInfo;
    this.layoutWorkTimes = layoutWorkTimes;
    this.mapView = mapView;
    this.textViewDrataDexAddress = textViewDrataDexAddress;
    this.textViewHolidayHours = textViewHolidayHours;
    this.textViewShopType = textViewShopType;
    this.viewFlipperMyLocation = viewFlipperMyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfDeliveryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfDeliveryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only, and root is the layout's own root.
    // attachToParent true adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.self_delivery_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfDeliveryMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing view's id. For example, if
    // buttonRoute through layoutWorkTimes are found but mapView is not, the message names mapView,
    // whatever the state of the four views checked after it.
    missingId: {
      id = R.id.buttonRoute;
      MaterialButton buttonRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoute == null) {
        break missingId;
      }

      id = R.id.buttonShopInfo;
      MaterialButton buttonShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonShopInfo == null) {
        break missingId;
      }

      id = R.id.layoutShopInfo;
      LinearLayout layoutShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopInfo == null) {
        break missingId;
      }

      id = R.id.layoutWorkTimes;
      LinearLayout layoutWorkTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkTimes == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewDrataDexAddress;
      TextView textViewDrataDexAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrataDexAddress == null) {
        break missingId;
      }

      id = R.id.textViewHolidayHours;
      TextView textViewHolidayHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolidayHours == null) {
        break missingId;
      }

      id = R.id.textViewShopType;
      TextView textViewShopType = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopType == null) {
        break missingId;
      }

      id = R.id.viewFlipperMyLocation;
      ViewFlipper viewFlipperMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperMyLocation == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root itself is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new SelfDeliveryMapBinding((LinearLayout) rootView, buttonRoute, buttonShopInfo, layoutShopInfo, layoutWorkTimes, mapView, textViewDrataDexAddress, textViewHolidayHours, textViewShopType, viewFlipperMyLocation);
    }
    // Resolves the integer id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
