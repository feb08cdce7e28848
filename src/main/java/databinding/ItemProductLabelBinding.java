/*
 * Wraps the item_product_label layout, a LinearLayout root with a single TextView,
 * textViewProductLabel. inflate builds the view tree from R.layout.item_product_label and passes
 * it to bind. bind fetches the TextView by id and returns a holder that exposes it alongside the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product_label layout: a LinearLayout root and the views textViewProductLabel.
 */
public final class ItemProductLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewProductLabel;

  private ItemProductLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewProductLabel) {
    this.rootView = rootView;
    this.textViewProductLabel = textViewProductLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLabelBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the block has a single exit: if textViewProductLabel is
    // absent, id still holds its value and the message below names it.
    missingId: {
      id = R.id.textViewProductLabel;
      TextView textViewProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductLabel == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; the lookup above does not check that.
      return new ItemProductLabelBinding((LinearLayout) rootView, textViewProductLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
