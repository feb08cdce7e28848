/*
 * Wraps the view tree of R.layout.gift, exposing an ImageView, an inner LinearLayout and a
 * TextView under a LinearLayout root. bind checks the three ids in field order and builds the
 * binding only when all are found; otherwise it reports the first missing id through a
 * NullPointerException.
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
 * Binding for the gift layout: a LinearLayout root and the views imageViewGift, layoutGift, nameText.
 */
public final class GiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGift;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final TextView nameText;

  private GiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewGift, @NonNull LinearLayout layoutGift, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageViewGift = imageViewGift;
    this.layoutGift = layoutGift;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift, parent, false);
    if (attachToParent) {
      // The attach is manual because inflation used attachToRoot false, so root stays the layout's
      // own root. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewGift;
      ImageView imageViewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift == null) {
        break missingId;
      }

      // layoutGift is a LinearLayout separate from the root, because findChildViewById searches
      // under the root's children and never matches the root view itself.
      id = R.id.layoutGift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new GiftBinding((LinearLayout) rootView, imageViewGift, layoutGift, nameText);
    }
    // Only reached after a break, with id holding the failed lookup. Example: it is R.id.nameText
    // when the image and inner layout were found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
