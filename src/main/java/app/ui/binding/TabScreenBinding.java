/*
 * Binds a LinearLayout screen with a horizontally scrolling TabLayout, a title text, a ViewFlipper
 * and two included layouts for a paired header and a button bar. bind takes an existing view,
 * finds the children by ID, wraps the two included roots in their own bindings and passes
 * everything to the constructor. Local names differ from field names, so the argument order of the
 * final constructor call alone decides which view lands in which field. A missing ID raises a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabsRow;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PairedLabelBinding header;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ButtonBarBinding footer;

  private TabScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsRow,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout footerRow,
      @NonNull HorizontalScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull PairedLabelBinding header,
      @NonNull ViewFlipper viewFlipper, @NonNull ButtonBarBinding footer) {
    this.rootView = rootView;
    this.tabsRow = tabsRow;
    this.headerRow = headerRow;
    this.footerRow = footerRow;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.header = header;
    this.viewFlipper = viewFlipper;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id holding the missing ID.
    missingId: {
      id = 2131363300;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; it is passed both as rootView and as
      // headerRow, so those two fields hold one object.
      LinearLayout headerSection = (LinearLayout) rootView;

      id = 2131363437;
      LinearLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = 2131363955;
      HorizontalScrollView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131364418;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364949;
      TextView tabsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabsHeader == null) {
        break missingId;
      }

      id = 2131365130;
      // Kept as a plain View and wrapped by PairedLabelBinding.bind; the result becomes the header
      // field.
      View header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }
      PairedLabelBinding binding_header = PairedLabelBinding.bind(header2);

      id = 2131365170;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = 2131365222;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ButtonBarBinding binding_footer = ButtonBarBinding.bind(footer);

      // By argument order, the LinearLayout found under the first ID goes to tabsRow, and the root
      // goes to rootView and headerRow. footerSection goes to footerRow, tabs to scrollView and
      // tabsHeader to titleText.
      return new TabScreenBinding(headerSection, header, headerSection, footerSection, tabs,
          tabLayout, tabsHeader, binding_header, viewFlipper, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
