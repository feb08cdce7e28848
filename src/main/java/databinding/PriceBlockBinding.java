/*
 * Holds typed references to the four text views of the price_block layout, under a FrameLayout
 * root. An instance comes either from inflate, which builds the layout and hands its root to bind,
 * or from calling bind directly on a view tree that already exists. bind looks up every required
 * child by id and throws if any is absent, so a returned instance never has an unset field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the price_block layout: a FrameLayout root and the views authPriceView, discountView, oldPriceView, priceView.
 */
public final class PriceBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authPriceView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final TextView priceView;

  /**
   * Private, so the only way in is bind, which has already checked each view for null before it
   * calls here.
   */
  private PriceBlockBinding(@NonNull FrameLayout rootView, @NonNull TextView authPriceView, @NonNull TextView discountView, @NonNull TextView oldPriceView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.authPriceView = authPriceView;
    this.discountView = discountView;
    this.oldPriceView = oldPriceView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params for it; attaching is then done by hand. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.price_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceBlockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the first
    // missing id. For example, if only priceView is absent, id ends as R.id.priceView and the
    // message below names it.
    missingId: {
      id = R.id.authPriceView;
      TextView authPriceView = ViewBindings.findChildViewById(rootView, id);
      if (authPriceView == null) {
        break missingId;
      }

      id = R.id.discountView;
      TextView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.oldPriceView;
      TextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new PriceBlockBinding((FrameLayout) rootView, authPriceView, discountView, oldPriceView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
