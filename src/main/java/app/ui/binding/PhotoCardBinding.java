/*
 * Binds a CardView root to two images, a FrameLayout container and a title text. bind looks them
 * up in primaryImage, secondaryImage, container, title order and throws NullPointerException
 * naming the first ID missing from the root's descendants. A root that is not a CardView throws
 * ClassCastException, but only after all four are found.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class PhotoCardBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final FrameLayout container;

  @androidx.annotation.NonNull
  public final ImageView primaryImage;

  @androidx.annotation.NonNull
  public final ImageView secondaryImage;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Constructor order puts the images before the container and title, while the fields list
   * container first; bind matches constructor order.
   */
  private PhotoCardBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull ImageView primaryImage,
      @androidx.annotation.NonNull ImageView secondaryImage,
      @androidx.annotation.NonNull FrameLayout container, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PhotoCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // These are the plain primaryImage and secondaryImage IDs, not the caption-prefixed ones
      // CardCaptionBinding uses.
      id = R.id.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoCardBinding((CardView) rootView, primaryImage, secondaryImage, container,
          title);
    }
    // With only title absent, three lookups succeed and the message names the title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
