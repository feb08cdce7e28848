/*
 * Wraps the tab_flipper layout: a LinearLayout root holding a ViewFlipper, a TabLayout and two
 * included rows that are exposed as their own bindings. bind looks up flipper, footerRow,
 * headerRow and tabLayout in that order. For each included row it wraps the found view with that
 * row's bind before moving on. Both inflate overloads route through bind, and the first missing id
 * ends the lookup with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the tab_flipper layout: a LinearLayout root and the views flipper, footerRow, headerRow, tabLayout.
 */
public final class TabFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * This field holds the included row's binding, not a plain view, so the row's own views are
   * reached through it.
   */
  @NonNull
  public final FooterRowBinding footerRow;

  @NonNull
  public final DiscussionsRowBinding headerRow;

  @NonNull
  public final TabLayout tabLayout;

  private TabFlipperBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper flipper, @NonNull FooterRowBinding footerRow, @NonNull DiscussionsRowBinding headerRow, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.footerRow = footerRow;
    this.headerRow = headerRow;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below does the attaching. attachToParent
    // must be false when parent is null.
    View root = inflater.inflate(R.layout.tab_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.footerRow;
      // The included row is first found as a plain View, and only a non-null result reaches
      // FooterRowBinding.bind, so a missing row is reported here under footerRow.
      View footerRowView = ViewBindings.findChildViewById(rootView, id);
      if (footerRowView == null) {
        break missingId;
      }
      FooterRowBinding footerRow = FooterRowBinding.bind(footerRowView);

      id = R.id.headerRow;
      // The header row follows the same pattern as the footer row, but it is bound with
      // DiscussionsRowBinding.
      View headerRowView = ViewBindings.findChildViewById(rootView, id);
      if (headerRowView == null) {
        break missingId;
      }
      DiscussionsRowBinding headerRow = DiscussionsRowBinding.bind(headerRowView);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TabFlipperBinding((LinearLayout) rootView, flipper, footerRow, headerRow, tabLayout);
    }
    // id still holds the id whose lookup failed, so with flipper present and footerRow absent the
    // message names footerRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
