/*
 * Wraps an inflated item_list_filter_boolean row and exposes its switch and name label as typed
 * fields. inflate creates the view tree and passes it to bind, which finds both children by ID and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * that was inflated elsewhere.
 */
package fj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_filter_boolean layout: a LinearLayout root and the views switchItem, textViewName.
 */
public final class ItemListFilterBooleanBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; callers add this view to a parent or a list.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView textViewName;

  private ItemListFilterBooleanBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchItem, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.switchItem = switchItem;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching, when asked,
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_filter_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterBooleanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing, so breaking out of this block leaves id at
    // the first view that was not found.
    missingId: {
      id = R.id.switchItem;
      SwitchCompat switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemListFilterBooleanBinding((LinearLayout) rootView, switchItem, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
