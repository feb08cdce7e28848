/*
 * Binds the product_auth_price layout, a LinearLayout holding a single MaterialButton,
 * primaryButton. inflate builds the view and calls bind. bind finds the button by id and throws
 * NullPointerException naming the id when it is not there.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the product_auth_price layout: a LinearLayout root and the views primaryButton.
 */
public final class ProductAuthPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Private; only bind creates instances, after the button lookup succeeded.
   */
  private ProductAuthPriceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAuthPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAuthPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root for bind. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.product_auth_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAuthPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primaryButton;
      // The generic lookup is cast to MaterialButton here, so a different view class under this id
      // throws ClassCastException.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout.
      return new ProductAuthPriceBinding((LinearLayout) rootView, primaryButton);
    }
    // Reached only via the break; the message includes the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
