/*
 * Wraps the view tree of R.layout.item_cart_header, whose binding name differs from the layout
 * name, giving typed fields for twelve children under a LinearLayout root. bind resolves three
 * MaterialButtons, four TextViews, an ImageView, a ProgressCheckboxView, a nested LinearLayout and
 * two plain Views in field order. The binding exists only when all twelve are found; the first
 * missing one ends bind with a NullPointerException carrying that id's resource name. The inflate
 * overloads only create the tree and defer to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView;

/**
 * Binding for the item_cart_header layout: a LinearLayout root and the views cartNumberText, deleteSelectedButton, filterButton, filterIndicator, informerDivider, informerText, selectAllCheckbox, selectionLayout, sortButton, sortIcon, sortText, titleText.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and bind casts the received view to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartNumberText;

  @NonNull
  public final MaterialButton deleteSelectedButton;

  @NonNull
  public final MaterialButton filterButton;

  /**
   * Declared as plain View, so only View methods such as visibility changes apply without a cast,
   * and bind accepts any view type for this id.
   */
  @NonNull
  public final View filterIndicator;

  @NonNull
  public final View informerDivider;

  @NonNull
  public final TextView informerText;

  @NonNull
  public final ProgressCheckboxView selectAllCheckbox;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the twelve children bind found; it is private, so every instance passes through bind's
   * checks.
   */
  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView cartNumberText, @NonNull MaterialButton deleteSelectedButton, @NonNull MaterialButton filterButton, @NonNull View filterIndicator, @NonNull View informerDivider, @NonNull TextView informerText, @NonNull ProgressCheckboxView selectAllCheckbox, @NonNull LinearLayout selectionLayout, @NonNull MaterialButton sortButton, @NonNull ImageView sortIcon, @NonNull TextView sortText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cartNumberText = cartNumberText;
    this.deleteSelectedButton = deleteSelectedButton;
    this.filterButton = filterButton;
    this.filterIndicator = filterIndicator;
    this.informerDivider = informerDivider;
    this.informerText = informerText;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectionLayout = selectionLayout;
    this.sortButton = sortButton;
    this.sortIcon = sortIcon;
    this.sortText = sortText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the header's own root even when a parent is
    // given, whose layout params still apply; attaching happens below by hand.
    View root = inflater.inflate(R.layout.item_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup so that a break leaves it pointing at the failure.
      // Example: if the first six views resolve but selectAllCheckbox does not, id equals
      // R.id.selectAllCheckbox at the throw and the six found views are discarded.
      id = R.id.cartNumberText;
      TextView cartNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberText == null) {
        break missingId;
      }

      id = R.id.deleteSelectedButton;
      MaterialButton deleteSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterIndicator;
      View filterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.informerDivider;
      View informerDivider = ViewBindings.findChildViewById(rootView, id);
      if (informerDivider == null) {
        break missingId;
      }

      id = R.id.informerText;
      TextView informerText = ViewBindings.findChildViewById(rootView, id);
      if (informerText == null) {
        break missingId;
      }

      id = R.id.selectAllCheckbox;
      // The lookup is assigned to ProgressCheckboxView, so a view with this id of another class
      // fails with ClassCastException rather than being reported as missing.
      ProgressCheckboxView selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.selectionLayout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.sortButton;
      MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, cartNumberText, deleteSelectedButton, filterButton, filterIndicator, informerDivider, informerText, selectAllCheckbox, selectionLayout, sortButton, sortIcon, sortText, titleText);
    }
    // getResourceName converts the failed numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
