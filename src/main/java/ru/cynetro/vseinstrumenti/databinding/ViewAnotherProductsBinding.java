/*
 * Binds the view_another_products layout, a LinearLayout root containing one nested LinearLayout,
 * layoutAnotherProducts. inflate builds the view tree and hands its root to bind. bind requires
 * the nested layout to exist before it calls the private constructor, and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the view_another_products layout: a LinearLayout root and the views layoutAnotherProducts.
 */
public final class ViewAnotherProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAnotherProducts;

  private ViewAnotherProductsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAnotherProducts) {
    this.rootView = rootView;
    this.layoutAnotherProducts = layoutAnotherProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnotherProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnotherProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not the parent. addView attaches it
    // afterwards if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_another_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnotherProductsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports layoutAnotherProducts.
    missingId: {
      id = R.id.layoutAnotherProducts;
      LinearLayout layoutAnotherProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnotherProducts == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewAnotherProductsBinding((LinearLayout) rootView, layoutAnotherProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
