/*
 * Holds the two views of the product_label_hint layout, a text view and an arrow image, under a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which finds both views
 * by id or throws naming the first one missing.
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
 * Binding for the product_label_hint layout: a LinearLayout root and the views textViewHint, viewArrow.
 */
public final class ProductLabelHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final ImageView viewArrow;

  private ProductLabelHintBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewHint, @NonNull ImageView viewArrow) {
    this.rootView = rootView;
    this.textViewHint = textViewHint;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLabelHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLabelHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the hint's own root; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.product_label_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLabelHintBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If textViewHint is missing, the break fires before viewArrow
    // is checked, so only textViewHint is reported.
    missingId: {
      id = R.id.textViewHint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast fails after both lookups have
      // succeeded.
      return new ProductLabelHintBinding((LinearLayout) rootView, textViewHint, viewArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
