/*
 * Gives typed access to the price layout under a LinearLayout root. It holds a Material informer
 * button, an informer text, and four text views for old price, price info, price value and region.
 * The inflate methods build the tree and defer to bind, which looks up the six children one at a
 * time. It returns a binding only when all six are present; otherwise it throws, naming the first
 * missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the price layout: a LinearLayout root and the views informerButton, informerText, oldPrice, priceInfo, priceValue, regionText.
 */
public final class PriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialButton, so the layout element with this id must be a MaterialButton or a
   * subclass; a plain Button there would fail with ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton informerButton;

  @NonNull
  public final TextView informerText;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView regionText;

  private PriceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton informerButton, @NonNull TextView informerText, @NonNull TextView oldPrice, @NonNull TextView priceInfo, @NonNull TextView priceValue, @NonNull TextView regionText) {
    this.rootView = rootView;
    this.informerButton = informerButton;
    this.informerText = informerText;
    this.oldPrice = oldPrice;
    this.priceInfo = priceInfo;
    this.priceValue = priceValue;
    this.regionText = regionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (informerButton, informerText, oldPrice, priceInfo, priceValue, regionText)
    // decides which id is reported. If oldPrice and regionText are both absent, the break happens
    // at oldPrice and the message names it.
    missingId: {
      id = R.id.informerButton;
      MaterialButton informerButton = ViewBindings.findChildViewById(rootView, id);
      if (informerButton == null) {
        break missingId;
      }

      id = R.id.informerText;
      TextView informerText = ViewBindings.findChildViewById(rootView, id);
      if (informerText == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.regionText;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; five of them are TextView, so
      // swapping two would compile yet leave fields pointing at the wrong views.
      return new PriceBinding((LinearLayout) rootView, informerButton, informerText, oldPrice, priceInfo, priceValue, regionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
