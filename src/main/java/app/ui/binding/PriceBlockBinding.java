/*
 * Wraps the price_block layout and exposes only its FrameLayout root, since no views inside it are
 * bound. inflate loads R.layout.price_block, attaches it to parent when asked, and delegates to
 * bind for the null check and cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the price_block layout: a FrameLayout root.
 */
public final class PriceBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PriceBlockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attachment is the separate addView step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.price_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceBlockBinding bind(@NonNull View rootView) {
    // Guards against null even though the parameter is annotated, so the failure is an immediate
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException for a root that is not a FrameLayout.
    return new PriceBlockBinding((FrameLayout) rootView);
  }
}
