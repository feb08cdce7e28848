/*
 * Holds the LinearLayout root of item_favorite_product and its four child views for a product row.
 * The single inflate method inflates the layout against an optional parent and passes the root to
 * bind. bind finds imageView, textViewName, textViewPrice and buttonCart in that order, and
 * constructs the binding only once all four are present. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for item_favorite_product: one favourite product row with its image, name, price and
 * cart button.
 */
public final class ItemFavoriteProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final Button buttonCart;

  private ItemFavoriteProductBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textViewName,
      @NonNull TextView textViewPrice,
      @NonNull Button buttonCart) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.buttonCart = buttonCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null when attachToParent is false; with attachToParent true, the addView call
    // needs a real parent.
    View root = inflater.inflate(R.layout.item_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteProductBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }
      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }
      id = R.id.buttonCart;
      // buttonCart is typed as Button, so the view with this id must be a Button or a subclass, or
      // the assignment throws ClassCastException.
      Button buttonCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonCart == null) {
        break missingId;
      }
      // Arguments are positional, and textViewName and textViewPrice share a type, so swapping
      // them would compile and put the name in the price view.
      return new ItemFavoriteProductBinding(
          (LinearLayout) rootView,
          imageView,
          textViewName,
          textViewPrice,
          buttonCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
