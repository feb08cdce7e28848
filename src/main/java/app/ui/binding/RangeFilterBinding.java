/*
 * Binds a block whose root is a LinearLayout: a RangeSlider, two TextInputLayoutView inputs and a
 * TextView, all found by id beneath the root. bind looks them up in that order and stops at the
 * first missing one, throwing a NullPointerException with its resource name; otherwise it returns
 * an instance holding the root and the four views. No listeners or values are set here, so the
 * slider and inputs start in whatever state the layout gives them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class RangeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSlider priceSlider;

  @NonNull
  public final TextInputLayoutView minPriceInput;

  @NonNull
  public final TextInputLayoutView maxPriceInput;

  @NonNull
  public final TextView resultText;

  private RangeFilterBinding(@NonNull LinearLayout rootView, @NonNull RangeSlider priceSlider,
      @NonNull TextInputLayoutView minPriceInput, @NonNull TextInputLayoutView maxPriceInput,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.priceSlider = priceSlider;
    this.minPriceInput = minPriceInput;
    this.maxPriceInput = maxPriceInput;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.priceSlider;
      RangeSlider priceSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.minPriceInput;
      // minPriceInput and maxPriceInput share a type, so only their distinct ids keep them apart.
      // Swapping them in the constructor call below would still compile.
      TextInputLayoutView minPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingId;
      }

      id = R.id.maxPriceInput;
      TextInputLayoutView maxPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceInput == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      return new RangeFilterBinding((LinearLayout) rootView, priceSlider, minPriceInput,
          maxPriceInput, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
