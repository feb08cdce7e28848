/*
 * Binds the map_controls layout: a LinearLayout root with nine required children. These are
 * address, description, distance and holiday-hours texts, a close ImageView, a content container,
 * info and route buttons and a work-times container. Both inflate overloads end in bind, which
 * finds the nine ids in field order and builds the holder only when all exist. The first missing
 * id ends the checks and raises a NullPointerException carrying its resource name, so later ids
 * are not tested.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the map_controls layout: the shop card of the shops map (BaseShopsMapFragment), a
 * LinearLayout root with the views the fragment fills.
 */
public final class MapControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * The close control is an ImageView, not a Button, so the layout's R.id.closeButton view must be
   * an ImageView or subclass.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * contentView and workTimesLayout are both LinearLayouts found below the root, separate from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView holidayHoursText;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Button routeButton;

  /**
   * Only the container is held; this holder adds no rows to it.
   */
  @NonNull
  public final LinearLayout workTimesLayout;

  private MapControlsBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentView,
      @NonNull TextView descriptionText, @NonNull TextView distanceText,
      @NonNull TextView holidayHoursText, @NonNull Button infoButton, @NonNull Button routeButton,
      @NonNull LinearLayout workTimesLayout) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.descriptionText = descriptionText;
    this.distanceText = distanceText;
    this.holidayHoursText = holidayHoursText;
    this.infoButton = infoButton;
    this.routeButton = routeButton;
    this.workTimesLayout = workTimesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the map_controls root. addView below
    // attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapControlsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if holidayHoursText is missing, the first five lookups pass and id is
    // R.id.holidayHoursText. infoButton, routeButton and workTimesLayout are never searched, and
    // the message names holidayHoursText.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }
      id = R.id.holidayHoursText;
      TextView holidayHoursText = ViewBindings.findChildViewById(rootView, id);
      if (holidayHoursText == null) {
        break missingId;
      }
      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }
      id = R.id.routeButton;
      Button routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }
      id = R.id.workTimesLayout;
      LinearLayout workTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTimesLayout == null) {
        break missingId;
      }
      return new MapControlsBinding((LinearLayout) rootView, addressText, closeButton, contentView,
          descriptionText, distanceText, holidayHoursText, infoButton, routeButton,
          workTimesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
