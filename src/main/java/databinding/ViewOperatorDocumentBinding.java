/*
 * Wraps an inflated view_operator_document layout, holding its LinearLayout root and eight child
 * views: one image, one button, five text views and a footer LinearLayout. Inflate builds the tree
 * and passes it to bind. Bind resolves each child by ID in a fixed sequence and builds the binding
 * only after all eight are found, so every public field of a returned binding is non-null. The
 * first missing child stops the sequence and raises an exception naming its ID.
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
 * Binding for the view_operator_document layout: a LinearLayout root and the views badgeImage, closeButton, dateText, durationText, footerContainer, subtitleText, titleText, viewCountText.
 */
public final class ViewOperatorDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private ViewOperatorDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage, @NonNull MaterialButton closeButton, @NonNull TextView dateText, @NonNull TextView durationText, @NonNull LinearLayout footerContainer, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.durationText = durationText;
    this.footerContainer = footerContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperatorDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperatorDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, which bind needs; attaching
    // is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_operator_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperatorDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the constructor and
    // leaving id set to the ID that was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss: if both badgeImage and closeButton
      // are absent, only badgeImage is reported.
      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      // If the view with this ID exists but is not a LinearLayout, the assignment throws
      // ClassCastException instead of reporting a missing view; the typed lookups above and below
      // behave the same way.
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewCountText;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewOperatorDocumentBinding((LinearLayout) rootView, badgeImage, closeButton, dateText, durationText, footerContainer, subtitleText, titleText, viewCountText);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
