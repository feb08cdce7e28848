/*
 * Holds typed references into a ConstraintLayout item with an image and three text views for
 * title, subtitle and price. inflate builds the tree and hands it to bind, which looks up the four
 * children in a fixed order and fails with the name of the first one absent, and getRoot returns
 * the constraint root. Every child id here is a numeric literal, so this file needs no R import.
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

public final class ImageThreeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ImageThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView priceView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout params; the parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131558799, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageThreeTextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = 2131363041;
      // Lookups run image, price, subtitle, title, so with several missing the image's id is
      // reported first.
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364599;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131364833;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364968;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast happens only after all four children exist; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ImageThreeTextBinding((ConstraintLayout) rootView, imageView, priceView,
          subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
