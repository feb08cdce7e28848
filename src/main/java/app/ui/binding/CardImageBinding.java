/*
 * Holds typed references to a card whose root is a CardView: an image child, plus a nested badge
 * layout wrapped in CardBadgeBinding. There is no inflate method, so callers pass an already
 * inflated view to bind. bind looks each child up by id and throws on the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardBadgeBinding cardBadge;

  private CardImageBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull CardBadgeBinding cardBadge) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardBadge = cardBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_badge;
      View cardBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardBadge == null) {
        break missingId;
      }
      // The badge view is handed to its own binding here, so CardBadgeBinding.bind runs before
      // this binding is built and before the root is cast to CardView.
      CardBadgeBinding binding_cardBadge = CardBadgeBinding.bind(cardBadge);

      return new CardImageBinding((CardView) rootView, imageView, binding_cardBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
