/*
 * Binds the item_image_text_pair layout: a ConstraintLayout root with two images, two texts and an
 * included block wrapped as a CardBadgeBinding. inflate builds the tree and hands its root to
 * bind. bind looks up the children by id in order and stops at the first absent one, throwing with
 * its resource name. The included block is exposed only through its nested binding, so its inner
 * views are reached via detailsBlock.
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

import ru.cynetro.vseinstrumenti.R;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Built by CardBadgeBinding.bind from the view with id details_block; that view itself is not
   * kept as a field.
   */
  @NonNull
  public final CardBadgeBinding detailsBlock;

  private ImageTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull CardBadgeBinding detailsBlock) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.detailsBlock = detailsBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root rather than parent, which
    // bind relies on. addView then attaches it when the caller asks.
    View root = inflater.inflate(R.layout.item_image_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.details_block;
      // Typed as a plain View because it only serves to create the nested binding below.
      View detailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (detailsBlock == null) {
        break missingId;
      }
      CardBadgeBinding bindingDetailsBlock = CardBadgeBinding.bind(detailsBlock);

      // The root cast requires a ConstraintLayout. The four direct lookups and the nested binding
      // are passed in the constructor's parameter order.
      return new ImageTextPairBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstText, secondText, bindingDetailsBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
