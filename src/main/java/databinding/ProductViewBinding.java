/*
 * Holds typed references to the views of the product_view layout, under a LinearLayout root,
 * including a ComposeView found like any other view. inflate builds the layout and passes its root
 * to bind, which checks seven ids in alphabetical order and throws naming the first one missing.
 * Several fields have types that differ from what their names suggest, such as containerLayout and
 * imageView being NameplateView and contentLayout a TextView; the lookups use these declared
 * types.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the product_view layout: a LinearLayout root and the views composeView, containerLayout, contentLayout, descriptionText, imageView, oldPriceText, shapeImage.
 */
public final class ProductViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; no composable content is set here.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NameplateView containerLayout;

  @NonNull
  public final TextView contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NameplateView imageView;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final ImageView shapeImage;

  /**
   * Private; bind calls it only after all seven lookups succeed, with the arguments in this order.
   */
  private ProductViewBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull NameplateView containerLayout, @NonNull TextView contentLayout, @NonNull TextView descriptionText, @NonNull NameplateView imageView, @NonNull TextView oldPriceText, @NonNull ImageView shapeImage) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.oldPriceText = oldPriceText;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      // The target type comes from the local variable. A view with this id that is not a
      // ComposeView raises ClassCastException rather than the missing-view exception.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      // Cast to NameplateView, so the view under this id in the layout must be of that class.
      NameplateView containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      TextView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Like containerLayout, this field is a NameplateView; a plain ImageView with this id would
      // fail the cast.
      NameplateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.shapeImage;
      ImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class fails here even though every child
      // was found.
      return new ProductViewBinding((LinearLayout) rootView, composeView, containerLayout, contentLayout, descriptionText, imageView, oldPriceText, shapeImage);
    }
    // getResourceName gives "package:type/entry"; a missing shapeImage gives a message ending in
    // ":id/shapeImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
