/*
 * Wraps the view tree of R.layout.image_block, giving typed access to two ImageViews and two
 * NameplateView instances under a LinearLayout root. bind finds all four by id in field order and
 * only then constructs the binding. The first missing id ends bind with a NullPointerException
 * that names it. Both inflate overloads create the tree and defer to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the image_block layout: a LinearLayout root and the views giftIcon, nameplate, outOfStockNameplate, productImage.
 */
public final class ImageBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final NameplateView nameplate;

  /**
   * Shares the NameplateView type with nameplate but comes from its own id,
   * R.id.outOfStockNameplate, so the two fields refer to different views.
   */
  @NonNull
  public final NameplateView outOfStockNameplate;

  @NonNull
  public final ImageView productImage;

  private ImageBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftIcon, @NonNull NameplateView nameplate, @NonNull NameplateView outOfStockNameplate, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.nameplate = nameplate;
    this.outOfStockNameplate = outOfStockNameplate;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the block's own root while a given parent still shapes its
    // layout params; addView below attaches it on request.
    View root = inflater.inflate(R.layout.image_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.nameplate;
      // The result is assigned to NameplateView, so a view with this id of another class causes
      // ClassCastException instead of the missing-view error.
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.outOfStockNameplate;
      NameplateView outOfStockNameplate = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockNameplate == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      return new ImageBlockBinding((LinearLayout) rootView, giftIcon, nameplate, outOfStockNameplate, productImage);
    }
    // Reached only after a break. Example: giftIcon is found but nameplate is not, so id is
    // R.id.nameplate here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
