/*
 * Binds the payment_web layout: a LinearLayout root holding a Toolbar and a WebView. Inflation
 * passes the new tree to bind, which requires both children, looks up toolbar first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the payment_web layout: a LinearLayout root and the views toolbar, webViewPayment.
 */
public final class PaymentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewPayment;

  private PaymentWebBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webViewPayment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewPayment = webViewPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.payment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error below reports whichever view was absent; if
      // both are missing, only toolbar is named.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewPayment;
      WebView webViewPayment = ViewBindings.findChildViewById(rootView, id);
      if (webViewPayment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PaymentWebBinding((LinearLayout) rootView, toolbar, webViewPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
