/*
 * Binds the checkable_item row: a badge, a CheckBox, a divider, an icon, an info LinearLayout, a
 * price, a nested status row, a subtitle and a title. inflate creates the view and bind looks the
 * views up in a fixed order, throwing on the first missing one. The status row is wrapped in its
 * own StatusRowBinding. titleView is found by a scan of the root's direct children instead of the
 * library search used for the other views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the checkable_item layout: a LinearLayout root and the views badgeView, checkBox, divider, iconView, infoLayout, priceView, statusRow, subtitleView, titleView.
 */
public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final StatusRowBinding statusRow;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private; bind calls it only after every view was found and the status row binding built.
   */
  private CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeView, @NonNull CheckBox checkBox, @NonNull View divider, @NonNull ImageView iconView, @NonNull LinearLayout infoLayout, @NonNull TextView priceView, @NonNull StatusRowBinding statusRow, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.priceView = priceView;
    this.statusRow = statusRow;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the add below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // id always names the view under search, so the message after the block names the first
    // missing one.
    int id;
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.statusRow;
      // Found as a plain View because it is the root of the included status row.
      View statusRowView = ViewBindings.findChildViewById(rootView, id);
      if (statusRowView == null) {
        break missingId;
      }
      // The nested binding looks up the status row's views within this subtree only.
      StatusRowBinding statusRow = StatusRowBinding.bind(statusRowView);

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Set before the scan so a failed scan still reports titleView as the missing view.
      id = R.id.titleView;
      // the row's own child: a search through the children finds the status row's nameplate's titleView first
      TextView titleView = null;
      // Scans only the root's direct children, so a titleView nested deeper is never found. The
      // loop has no break: if two direct children carry the id, the later one is kept. Example:
      // with three direct children and only index 1 matching, i = 1 sets titleView and i = 0 and i
      // = 2 leave it as it is.
      for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
        // The cast throws ClassCastException if the matching child is not a TextView.
        if (((ViewGroup) rootView).getChildAt(i).getId() == id) titleView = (TextView) ((ViewGroup) rootView).getChildAt(i);
      }
      // null here means no direct child of the root has the title id, even if a deeper view has
      // it.
      if (titleView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a LinearLayout.
      return new CheckableItemBinding((LinearLayout) rootView, badgeView, checkBox, divider, iconView, infoLayout, priceView, statusRow, subtitleView, titleView);
    }
    // getResourceName gives the missing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
