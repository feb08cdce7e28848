/*
 * Binds the product_card_2 layout: a frame, a nameplate view and a title text, plus two
 * sub-layouts wrapped in their own BottomRowBinding and TopRowBinding. inflate delegates to bind,
 * which searches the five ids in order. Each sub-layout is bound as soon as its container view is
 * found, and a missing id throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the product_card_2 layout: a LinearLayout root and the views bottomRow, frame, nameplate, titleView, topRow.
 */
public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id bottomRow, not a plain view reference.
   */
  @NonNull
  public final BottomRowBinding bottomRow;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView titleView;

  /**
   * A nested binding built from the view with id topRow.
   */
  @NonNull
  public final TopRowBinding topRow;

  private ProductCardBinding(@NonNull LinearLayout rootView, @NonNull BottomRowBinding bottomRow, @NonNull FrameLayout frame, @NonNull NameplateView nameplate, @NonNull TextView titleView, @NonNull TopRowBinding topRow) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.frame = frame;
    this.nameplate = nameplate;
    this.titleView = titleView;
    this.topRow = topRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params and attaches separately via addView, which
    // needs parent to be non-null when requested.
    View root = inflater.inflate(R.layout.product_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the earliest missing view in the order
    // bottomRow, frame, nameplate, titleView, topRow.
    missingId: {
      id = R.id.bottomRow;
      // Fetched as a plain View because its children are resolved by BottomRowBinding.bind, not
      // here.
      View bottomRowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces ahead of a missing
      // frame, nameplate, titleView or topRow.
      BottomRowBinding bottomRow = BottomRowBinding.bind(bottomRowView);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topRow;
      View topRowView = ViewBindings.findChildViewById(rootView, id);
      if (topRowView == null) {
        break missingId;
      }
      // Bound only after the four earlier lookups succeed, so the topRow sub-layout is never bound
      // when any of them is missing.
      TopRowBinding topRow = TopRowBinding.bind(topRowView);

      return new ProductCardBinding((LinearLayout) rootView, bottomRow, frame, nameplate, titleView, topRow);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
