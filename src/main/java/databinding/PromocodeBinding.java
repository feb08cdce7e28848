/*
 * Gives typed access to the item_cart_promocode layout: a LinearLayout root holding an action
 * button, an icon ImageView and a TextInputLayoutView. Inflating hands the new root to bind, which
 * requires all three children by id and builds the binding from them. getRoot then returns the
 * root for placement on screen.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the item_cart_promocode layout: a LinearLayout root and the views actionButton, iconImage, promocodeInput.
 */
public final class PromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayoutView promocodeInput;

  private PromocodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView iconImage, @NonNull TextInputLayoutView promocodeInput) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.promocodeInput = promocodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when a parent is given. Attachment happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromocodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block carries the failing id
    // to the message built after it.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.promocodeInput;
      TextInputLayoutView promocodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promocodeInput == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new PromocodeBinding((LinearLayout) rootView, actionButton, iconImage, promocodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
