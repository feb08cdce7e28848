/*
 * Binds the item_list_filter_range_new layout to the same four views as
 * ItemListFilterRangeBinding: inputFrom, inputTo, slider and textViewName. Only the inflated
 * layout resource differs, so code using either binding sees the same field names and types. The
 * two are still separate classes, with no shared base other than ViewBinding.
 */
package fj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the item_list_filter_range_new layout: a LinearLayout root and the views inputFrom, inputTo, slider, textViewName.
 */
public final class ItemListFilterRangeNewBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout, so the layout's top element must be one for bind
   * to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView inputFrom;

  @NonNull
  public final TextInputLayoutView inputTo;

  /**
   * Bound as a RangeSlider; if the slider ID pointed to another view type, the assignment in bind
   * would throw ClassCastException.
   */
  @NonNull
  public final RangeSlider slider;

  @NonNull
  public final TextView textViewName;

  private ItemListFilterRangeNewBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView inputFrom, @NonNull TextInputLayoutView inputTo, @NonNull RangeSlider slider, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.inputFrom = inputFrom;
    this.inputTo = inputTo;
    this.slider = slider;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterRangeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout parameters come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterRangeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_list_filter_range_new, the one place this class differs from the range
    // binding.
    View root = inflater.inflate(R.layout.item_list_filter_range_new, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root is attached only after inflation has succeeded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterRangeNewBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id pointing at the missing view; for example, a layout lacking
    // only textViewName passes three lookups and reports textViewName.
    missingId: {
      id = R.id.inputFrom;
      TextInputLayoutView inputFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputFrom == null) {
        break missingId;
      }

      id = R.id.inputTo;
      TextInputLayoutView inputTo = ViewBindings.findChildViewById(rootView, id);
      if (inputTo == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // All four views are present; construction does nothing beyond storing them.
      return new ItemListFilterRangeNewBinding((LinearLayout) rootView, inputFrom, inputTo, slider, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
