/*
 * Binds the flipper layout by finding its five child views under a LinearLayout root and holding
 * them in final fields. Callers inflate through either overload or pass an already inflated view
 * to bind; in every path bind runs the lookups in a fixed order and throws on the first view it
 * cannot find. The generic lookup result is assigned to each field's type, so a view with the
 * right id but a different class fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the flipper layout: a LinearLayout root and the views actionButton, flipper, frame, iconView, titleView.
 */
public final class FlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private FlipperBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ViewFlipper flipper, @NonNull FrameLayout frame, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.flipper = flipper;
    this.frame = frame;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path into bind; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actionButton, flipper, frame, iconView, titleView; if frame and titleView are
    // both absent, the block breaks at frame and id still holds R.id.frame, so only frame is
    // named.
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

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast happens last; a root other than LinearLayout throws ClassCastException only
      // after all five children were found.
      return new FlipperBinding((LinearLayout) rootView, actionButton, flipper, frame, iconView, titleView);
    }
    // The resource name of the recorded id is what ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
