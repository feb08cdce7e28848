/*
 * Wraps a ViewFlipper layout holding a button, title and subtitle text, a LinearLayout and three
 * included sub-layouts, each include bound through its own binding class. inflate builds the tree
 * and calls bind, which resolves the plain children first, then casts the root, then passes each
 * include's view to the nested bind. The root is exposed both through getRoot and the flipper
 * field, which hold the same object. Anything a nested bind throws passes through unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class FlipperDetailsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBarBinding includedPanel;

  @NonNull
  public final SkeletonScreenBinding includedRow;

  @NonNull
  public final IncludedFooterBinding includedFooter;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private FlipperDetailsBinding(@NonNull ViewFlipper rootView, @NonNull Button button,
      @NonNull LinearLayout layout, @NonNull ProgressBarBinding includedPanel,
      @NonNull SkeletonScreenBinding includedRow, @NonNull IncludedFooterBinding includedFooter,
      @NonNull ViewFlipper flipper, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.includedPanel = includedPanel;
    this.includedRow = includedRow;
    this.includedFooter = includedFooter;
    this.flipper = flipper;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // after inflating detached.
    View root = inflater.inflate(2131558931, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      // The order button, subtitle, title, layout decides which id the exception reports when
      // several are missing.
      id = 2131362211;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364770;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364771;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast here, before the includes are looked up, so a root of another type fails
      // with ClassCastException even if every later child exists.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      ProgressBarBinding includedPanel1;
      if (includedPanel == null) {
        break missingId;
      }

      // Only the included view found here is passed on, so the nested bind works from that subtree
      // as its root, and its result, not the view, is stored.
      includedPanel1 = ProgressBarBinding.bind(includedPanel);

      id = R.id.included_row;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      SkeletonScreenBinding includedRow1;
      if (includedRow == null) {
        break missingId;
      }

      includedRow1 = SkeletonScreenBinding.bind(includedRow);

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      IncludedFooterBinding includedFooter1;
      if (includedFooter == null) {
        break missingId;
      }

      includedFooter1 = IncludedFooterBinding.bind(includedFooter);

      // rootView and flipper are the same object, so this second cast cannot fail once the earlier
      // one has passed.
      return new FlipperDetailsBinding((ViewFlipper) rootView, button, layout, includedPanel1,
          includedRow1, includedFooter1, flipper, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
