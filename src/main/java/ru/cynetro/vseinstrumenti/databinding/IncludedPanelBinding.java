/*
 * Wraps an inflated included_panel layout, holding a LinearLayout root with a ComposeView, a
 * CounterView, an image, and four text views for the title, price, old price and relative price.
 * The inflate overloads inflate the layout and hand the root to bind. bind finds all seven
 * children by ID before calling the private constructor. Any child that is not found stops bind
 * with a NullPointerException carrying that child's resource name, so a returned binding never
 * holds a null view.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

/**
 * Binding for the included_panel layout: a LinearLayout root and the views composeView, counterView, imageView, oldPriceText, priceText, relativePriceText, titleText.
 */
public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain view reference; this binding sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView relativePriceText;

  @NonNull
  public final TextView titleText;

  private IncludedPanelBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull CounterView counterView, @NonNull ImageView imageView, @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull TextView relativePriceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.counterView = counterView;
    this.imageView = imageView;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.relativePriceText = relativePriceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_panel, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // composeView is checked first and titleText last. For example, if only titleText is absent,
      // six lookups succeed before the break reports titleText.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.relativePriceText;
      TextView relativePriceText = ViewBindings.findChildViewById(rootView, id);
      if (relativePriceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the alphabetical field order. Four of them are TextViews, so swapping two
      // would still compile while binding the wrong text.
      return new IncludedPanelBinding((LinearLayout) rootView, composeView, counterView, imageView, oldPriceText, priceText, relativePriceText, titleText);
    }
    // id here is the value from the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
