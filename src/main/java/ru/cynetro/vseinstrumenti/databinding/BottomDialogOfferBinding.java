/*
 * Gives typed access to a bottom-dialog layout made of a button, a container, an icon, a title, a
 * list, a scroll view, a flipper, a plain side view and a nested binding for an included panel.
 * inflate creates the tree and passes it to bind, which resolves the nine children in a fixed
 * order. The included panel is found as a plain View and then handed to IncludedPanelBinding.bind
 * before the remaining lookups run. bind returns a holder only when every lookup succeeds, and
 * otherwise throws for the first id it could not find.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the bottom_dialog_offer layout: a LinearLayout root and the views buttonOne, containerLayout, iconView, includedPanel, leftColumn, recyclerView, scrollView, titleText, viewFlipper.
 */
public final class BottomDialogOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * Holds a nested binding rather than a view, so the panel's own children are reached through it
   * and not as fields here.
   */
  @NonNull
  public final IncludedPanelBinding includedPanel;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View leftColumn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private. Only bind calls it, after every lookup has succeeded and the included panel has been
   * bound.
   */
  private BottomDialogOfferBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOne, @NonNull LinearLayout containerLayout, @NonNull ImageView iconView, @NonNull IncludedPanelBinding includedPanel, @NonNull View leftColumn, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.includedPanel = includedPanel;
    this.leftColumn = leftColumn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not applied until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the dialog's LinearLayout and not the parent. It
    // is attached afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogOfferBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after the block can name the view that was
    // missing. The order matters: lookups stop at the first absent view, and everything after it
    // is never searched.
    missingId: {
      id = R.id.buttonOne;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      // Found as a plain View first, because the binding can only be built once the included view
      // is known to exist.
      View includedPanelView = ViewBindings.findChildViewById(rootView, id);
      if (includedPanelView == null) {
        break missingId;
      }
      // Runs before leftColumn and the later lookups, so any exception thrown inside
      // IncludedPanelBinding.bind surfaces before those views are checked. id still equals
      // R.id.includedPanel at this point.
      IncludedPanelBinding includedPanel = IncludedPanelBinding.bind(includedPanelView);

      id = R.id.leftColumn;
      // Accepts any view type, so only the absence of this id causes a failure here.
      View leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // child lookups have already passed.
      return new BottomDialogOfferBinding((LinearLayout) rootView, buttonOne, containerLayout, iconView, includedPanel, leftColumn, recyclerView, scrollView, titleText, viewFlipper);
    }
    // With the id left at the failed lookup, for example R.id.titleText, the message ends in
    // id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
