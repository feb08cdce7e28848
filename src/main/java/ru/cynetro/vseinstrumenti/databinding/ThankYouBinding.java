/*
 * Binds the thank_you layout, whose root is a LinearLayout, to seven views: three MaterialButtons,
 * two TextViews, a nested LinearLayout and a Toolbar. The single-argument inflate delegates with
 * no parent. The three-argument inflate inflates and optionally attaches the layout, and both
 * overloads hand the root to bind. bind resolves all seven IDs in a fixed order and builds the
 * binding only when every one is found, so a caller can use any field without a null check.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the thank_you layout: a LinearLayout root and the views continueButton, informersText, loadingView, payButton, priceText, signInButton, toolbar.
 */
public final class ThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView informersText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after each of the seven lookups has succeeded.
   */
  private ThankYouBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton continueButton, @NonNull TextView informersText, @NonNull LinearLayout loadingView, @NonNull MaterialButton payButton, @NonNull TextView priceText, @NonNull MaterialButton signInButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.informersText = informersText;
    this.loadingView = loadingView;
    this.payButton = payButton;
    this.priceText = priceText;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which bind needs, while
    // the parent still supplies layout params. If attachToParent is true, parent must not be null
    // for addView below.
    View root = inflater.inflate(R.layout.thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so breaking out of this block leaves the
    // ID of the first absent view. When all seven views are present, control returns before it
    // reaches the error path.
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.informersText;
      TextView informersText = ViewBindings.findChildViewById(rootView, id);
      if (informersText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ThankYouBinding((LinearLayout) rootView, continueButton, informersText, loadingView, payButton, priceText, signInButton, toolbar);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
