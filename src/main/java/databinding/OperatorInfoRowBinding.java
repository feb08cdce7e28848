/*
 * Binds the view_operator_info_row layout, a LinearLayout row with an icon, title, description,
 * price and badge texts, and a close button. Inflate creates the row and passes it to bind. Bind
 * looks up six ids in field order and builds the binding only when every one is present; otherwise
 * it throws with the resource name of the first missing id. The binding sets no text or listeners;
 * callers do that through the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_operator_info_row layout: a LinearLayout root and the views badgeText, closeButton, descriptionText, iconView, priceText, titleText.
 */
public final class OperatorInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  /**
   * Declared as MaterialButton, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that all six views are known non-null before an instance exists.
   */
  private OperatorInfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeText, @NonNull MaterialButton closeButton, @NonNull TextView descriptionText, @NonNull ImageView iconView, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_operator_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Example: a row lacking both closeButton and priceText fails at the second lookup, so id is
    // R.id.closeButton and the priceText lookup never runs.
    missingId: {
      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OperatorInfoRowBinding((LinearLayout) rootView, badgeText, closeButton, descriptionText, iconView, priceText, titleText);
    }
    // The resource name of the failing id is looked up from rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
