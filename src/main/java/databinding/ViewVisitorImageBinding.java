/*
 * Wraps an inflated view_visitor_image layout, keeping its LinearLayout root, two ImageViews and
 * three TextViews found beneath it. Inflate creates the tree and passes it to bind. Bind resolves
 * the five children by ID one after another and constructs the binding only when all exist, so
 * each public field of a returned instance is non-null. Otherwise it throws with the name of the
 * first missing ID.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_visitor_image layout: a LinearLayout root and the views captionText, dateText, imageView, statusIcon, timeText.
 */
public final class ViewVisitorImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ViewVisitorImageBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull TextView dateText, @NonNull ImageView imageView, @NonNull ImageView statusIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.dateText = dateText;
    this.imageView = imageView;
    this.statusIcon = statusIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisitorImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisitorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the inflated root rather than parent; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_visitor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisitorImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the throw, with id holding the ID that was not found.
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.imageView;
      // A view with this ID that is not an ImageView makes the assignment throw ClassCastException
      // rather than count as missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewVisitorImageBinding((LinearLayout) rootView, captionText, dateText, imageView, statusIcon, timeText);
    }
    // getResourceName converts the numeric ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
