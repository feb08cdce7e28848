/*
 * Holds the FrameLayout root of auth_price_layout together with its NameplateView child. The child
 * is found once in bind and then kept in a final field. Callers either inflate the layout, which
 * calls bind internally, or pass an already inflated view straight to bind. A missing
 * priceNameplate ends in a NullPointerException rather than a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the auth_price_layout layout: a FrameLayout root and the view priceNameplate.
 */
public final class AuthPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NameplateView priceNameplate;

  private AuthPriceLayoutBinding(@NonNull FrameLayout rootView, @NonNull NameplateView priceNameplate) {
    this.rootView = rootView;
    this.priceNameplate = priceNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPriceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceNameplate;
      // findChildViewById searches the views under rootView for the id. A view of another class
      // with that id would make the typed assignment fail.
      NameplateView priceNameplate = ViewBindings.findChildViewById(rootView, id);
      if (priceNameplate == null) {
        break missingId;
      }

      return new AuthPriceLayoutBinding((FrameLayout) rootView, priceNameplate);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
