/*
 * Wraps an item_product view tree, holding typed references to its LinearLayout root and to the
 * imagesLayout and indicatorView children. Callers either use an inflate method, which inflates
 * R.layout.item_product and passes the result to bind, or call bind directly on a view they
 * already have. bind looks up each child by id and builds the immutable holder, or throws if a
 * child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product layout: a LinearLayout root and the views imagesLayout, indicatorView.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final View indicatorView;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imagesLayout, @NonNull View indicatorView) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed at false still lets parent supply layout params, and
    // attaching is then done by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new ItemProductBinding((LinearLayout) rootView, imagesLayout, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
