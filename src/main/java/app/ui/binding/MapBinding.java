/*
 * Gives typed access to the map layout under a LinearLayout root: a MapView, a ViewFlipper,
 * previous, next and action MaterialButtons, a title text and a footer view. Callers go through
 * either inflate overload or bind an existing view. Every path ends in one bind call that resolves
 * the seven ids in a fixed order. The holder is built only when all seven resolve, and the first
 * failure throws a NullPointerException naming that id.
 */
package app.ui.binding;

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
 * Binding for the map layout: a LinearLayout root and the views actionButton, flipper, footer, mapView, nextButton, prevButton, titleText.
 */
public final class MapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Held as a plain View, so any view type under R.id.footer is accepted.
   */
  @NonNull
  public final View footer;

  /**
   * Only the map widget reference is kept here; this holder forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final TextView titleText;

  private MapBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ViewFlipper flipper, @NonNull View footer, @NonNull MapView mapView, @NonNull MaterialButton nextButton, @NonNull MaterialButton prevButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.flipper = flipper;
    this.footer = footer;
    this.mapView = mapView;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attaching is done by addView
    // below, so bind always receives the map root itself rather than the parent.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    // The order is actionButton, flipper, footer, mapView, nextButton, prevButton, titleText. If
    // mapView is missing, the first three lookups pass and id is left at R.id.mapView. The last
    // three are skipped, and the message names mapView.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a wrong root
      // type is reported only once every child has been found.
      return new MapBinding((LinearLayout) rootView, actionButton, flipper, footer, mapView, nextButton, prevButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
