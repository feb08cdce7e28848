/*
 * Binds a card's two images and its caption text into one holder. bind must receive a view whose
 * root is a CardView. It looks up the images and then the caption, and throws NullPointerException
 * naming the first ID not found among the root's descendants.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class CardCaptionBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final TextView caption;

  @androidx.annotation.NonNull
  public final ImageView primaryImage;

  @androidx.annotation.NonNull
  public final ImageView secondaryImage;

  /**
   * The constructor takes the images before the caption, an order that differs from the field
   * declarations; bind passes them in constructor order.
   */
  private CardCaptionBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull ImageView primaryImage,
      @androidx.annotation.NonNull ImageView secondaryImage, @androidx.annotation.NonNull TextView caption) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.caption = caption;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CardCaptionBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The image IDs carry a caption prefix, so they are distinct from the primaryImage and
      // secondaryImage IDs that PhotoCardBinding looks up.
      id = R.id.captionPrimaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.captionSecondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new CardCaptionBinding((CardView) rootView, primaryImage, secondaryImage, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
