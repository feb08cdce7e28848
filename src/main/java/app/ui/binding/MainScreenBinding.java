/*
 * Binds a main screen with a CoordinatorLayout root. Its views are buttons, columns and
 * containers, an icon, a RecyclerView, a horizontal scroller, texts, a ViewFlipper, a plain
 * overlay view, and an included panel wrapped in its own ToolbarPanelBinding. inflate builds
 * main_screen and hands the root to bind. bind looks up each id in a fixed order and binds the
 * included panel as soon as its view is found. It then either constructs the binding or throws,
 * naming the first missing id. Several fields carry names that differ from their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Held as a nested binding rather than a View, so the panel's children are reached through
   * includedPanel without a second bind call.
   */
  @NonNull
  public final ToolbarPanelBinding includedPanel;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * A plain View looked up by the viewMask id. Only its presence is required, not any particular
   * subclass.
   */
  @NonNull
  public final View overlayView;

  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull LinearLayout containerLayout,
      @NonNull AppCompatImageView iconView, @NonNull ToolbarPanelBinding includedPanel,
      @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ViewFlipper viewFlipper,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.includedPanel = includedPanel;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewFlipper = viewFlipper;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. Inflation always uses attachToRoot false so the
   * result is the layout root that bind expects, and the manual addView attaches it afterwards.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Here and for the recycler view and the two texts, the ids carry a main prefix the fields
      // lack. Errors therefore name mainIconView, mainRecyclerView, mainTitleText or
      // mainSubtitleText, not the field names.
      id = R.id.mainIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      // Found first as a plain View so its presence can be checked with the same null test before
      // it goes to ToolbarPanelBinding.bind.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Runs before the remaining lookups. The panel is therefore bound even when a later id is
      // missing, and that result is then dropped by the throw. Anything ToolbarPanelBinding.bind
      // throws propagates out of this method.
      ToolbarPanelBinding binding_includedPanel = ToolbarPanelBinding.bind(includedPanel);

      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.mainRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mainTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mainSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The viewMask id supplies the overlayView field.
      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // buttonOne and buttonTwo, leftColumn and rightColumn, and titleText and subtitleText share
      // types. A swap among them in this call would compile but mix up the fields.
      return new MainScreenBinding((CoordinatorLayout) rootView, buttonOne, buttonTwo,
          containerLayout, iconView, binding_includedPanel, leftColumn, rightColumn, recyclerView,
          scrollView, titleText, subtitleText, viewFlipper, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
