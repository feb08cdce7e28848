/*
 * Binds a promo card with a CardView root holding two image views and a text view, taking a root
 * the caller has already inflated. bind looks up image, badge and text in that order and throws
 * for the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Read from R.id.promoImage.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badge;

  /**
   * Read from R.id.promoText.
   */
  @NonNull
  public final TextView text;

  private PromoCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView badge, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.badge = badge;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.promoImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.promoText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a root of another class fails even when all three
      // children exist.
      return new PromoCardBinding((CardView) rootView, image, badge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
