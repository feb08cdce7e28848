/*
 * Binds a ConstraintLayout that shows an icon, a badge image and a text view. inflate builds it
 * from a fixed layout resource and calls bind, which resolves the three children by ID. bind fails
 * fast with a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView text;

  private ImageBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView badge, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ConstraintLayout itself; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(2131558807, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup is typed by its target variable. A view that has the ID but the wrong class
    // therefore throws ClassCastException rather than breaking out.
    missingId: {
      id = 2131362952;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362954;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131364543;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageBadgeBinding((ConstraintLayout) rootView, icon, badge, text);
    }
    // If the ID has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
