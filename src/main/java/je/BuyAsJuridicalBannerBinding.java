/*
 * Wraps the buy_as_juridical_banner layout, whose FrameLayout root is the only view it exposes. No
 * child views are looked up, so bind cannot fail for a missing ID.
 */
package je;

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
 * Binding for the buy_as_juridical_banner layout: a FrameLayout root.
 */
public final class BuyAsJuridicalBannerBinding implements ViewBinding {
  /**
   * The only field; there are no child view fields.
   */
  @NonNull
  private final FrameLayout rootView;

  private BuyAsJuridicalBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAsJuridicalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyAsJuridicalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached below when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.buy_as_juridical_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyAsJuridicalBannerBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup follows that would otherwise fail on a null root;
    // the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new BuyAsJuridicalBannerBinding((FrameLayout) rootView);
  }
}
