/*
 * Binds the layout_hidden_products tree, whose only required child is an included loading block
 * wrapped in its own LayoutLoadingBinding. inflate builds the tree and passes it to bind, and bind
 * finds the included view by id and delegates to LayoutLoadingBinding.bind. Callers reach the
 * loading block's root through layoutLoading.getRoot().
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
 * Binding for the layout_hidden_products layout: a LinearLayout root and the views layoutLoading.
 */
public final class LayoutHiddenProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * Private, so every instance comes from bind with a non-null nested binding.
   */
  private LayoutHiddenProductsBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHiddenProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiddenProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching afterwards keeps the inflated root,
    // not the parent, as what bind receives. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hidden_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHiddenProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutLoading;
      // The include is fetched as a plain View because its own binding, not this class, decides
      // what type its root must have.
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // LayoutLoadingBinding.bind casts this view to FrameLayout, so a different root type there
      // throws ClassCastException rather than the missing-view error below.
      LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);

      return new LayoutHiddenProductsBinding((LinearLayout) rootView, layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
