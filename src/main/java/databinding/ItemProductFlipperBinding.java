/*
 * Provides typed access to the item_product_flipper layout, whose LinearLayout root contains two
 * LinearLayout panels, a RecyclerView, a ViewFlipper and two TextViews. Both inflate overloads
 * produce the view tree and finish through bind. bind locates the six children by id and fails
 * fast with the resource name of the first one not found. Instances only hold these references and
 * keep no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product_flipper layout: a LinearLayout root and the views filterPanel, headerPanel, itemList, stateFlipper, subtitleText, titleText.
 */
public final class ItemProductFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null is guaranteed because bind throws before construction when any lookup returns null.
   */
  @NonNull
  public final LinearLayout filterPanel;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ViewFlipper stateFlipper;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemProductFlipperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterPanel, @NonNull LinearLayout headerPanel, @NonNull RecyclerView itemList, @NonNull ViewFlipper stateFlipper, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.filterPanel = filterPanel;
    this.headerPanel = headerPanel;
    this.itemList = itemList;
    this.stateFlipper = stateFlipper;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added at the end of parent with the layout params it
   * got from parent during inflation, so parent must then be non-null.
   */
  @NonNull
  public static ItemProductFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFlipperBinding bind(@NonNull View rootView) {
    int id;
    // The statements after this block can only be reached through a break, so the code there runs
    // only for a missing view.
    missingId: {
      id = R.id.filterPanel;
      LinearLayout filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.stateFlipper;
      ViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups succeeded here. The root itself is cast rather than searched, since
      // findChildViewById looks only beneath it.
      return new ItemProductFlipperBinding((LinearLayout) rootView, filterPanel, headerPanel, itemList, stateFlipper, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
