/*
 * Exposes the checkout button layout: a FrameLayout root containing the checkoutButton frame and
 * its checkoutText label. It offers only the three-argument inflate, so callers must pass a parent
 * or null and choose whether to attach. Binding checks checkoutButton before checkoutText and then
 * either returns the holder or throws.
 */
package app.ui.binding;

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
 * Binding for layout_checkout_button: the order button with its text.
 */
public final class LayoutCheckoutButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id beneath the root, separate from rootView even though both are
   * FrameLayouts; getRoot returns the outer one.
   */
  @NonNull
  public final FrameLayout checkoutButton;

  @NonNull
  public final TextView checkoutText;

  private LayoutCheckoutButtonBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout checkoutButton,
      @NonNull TextView checkoutText) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.checkoutText = checkoutText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With parent null, the root inflates without parent layout params, and attachToParent must be
    // false or addView below throws.
    View root = inflater.inflate(R.layout.layout_checkout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutButtonBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      id = R.id.checkoutButton;
      FrameLayout checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }
      id = R.id.checkoutText;
      TextView checkoutText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutText == null) {
        break missingId;
      }
      // Both children were found, so the only failure left is a root that is not a FrameLayout,
      // which this cast rejects with ClassCastException.
      return new LayoutCheckoutButtonBinding((FrameLayout) rootView, checkoutButton, checkoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
