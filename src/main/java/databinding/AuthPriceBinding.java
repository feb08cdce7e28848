/*
 * Wraps an inflated auth_price view tree and exposes its nameplatePrice switch as a typed field.
 * The single-argument inflate delegates with a null parent and no attaching. The three-argument
 * inflate creates the views and hands them to bind. bind resolves the switch by id and throws a
 * NullPointerException naming the id when it is absent, so a binding is never built with a null
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the auth_price layout: a LinearLayout root and the views nameplatePrice.
 */
public final class AuthPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat nameplatePrice;

  private AuthPriceBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat nameplatePrice) {
    this.rootView = rootView;
    this.nameplatePrice = nameplatePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request. With a null parent,
    // the root gets no layout params from any container.
    View root = inflater.inflate(R.layout.auth_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameplatePrice;
      SwitchCompat nameplatePrice = ViewBindings.findChildViewById(rootView, id);
      if (nameplatePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view handed to bind is not a
      // LinearLayout.
      return new AuthPriceBinding((LinearLayout) rootView, nameplatePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
