/*
 * Binds the radio_switch layout, a ConstraintLayout root holding panels, header and footer
 * layouts, a close and an action button, five icons, seven labels, a radio button, a CustomSwitch
 * and a view flipper. inflate creates the view detached, adds it to the parent when asked, and
 * passes it to bind. bind resolves twenty-three children by id one after another, and the first
 * absent one aborts the block and becomes the subject of a NullPointerException. A returned
 * binding therefore has all twenty-four public fields non-null, one of them being the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class RadioSwitchBinding implements ViewBinding {
  /**
   * Private but returned by getRoot; mainLayout refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not looked up by id: bind fills it with the cast root, so it and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
   * further checks.
   */
  private RadioSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout footerLayout,
      @NonNull ImageButton closeButton, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatRadioButton radioButton,
      @NonNull CustomSwitch toggleSwitch, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.closeButton = closeButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.bottomLayout = bottomLayout;
    this.radioButton = radioButton;
    this.toggleSwitch = toggleSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply layout parameters without the inflater
    // adding the view; the addView below does that only on request.
    View root = inflater.inflate(R.layout.radio_switch, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the view already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RadioSwitchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before calling findChildViewById, so at any break id names
      // exactly the view that was missing.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstPanel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.secondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here, after twelve successful lookups; a root of another type therefore
      // fails with ClassCastException only when those first twelve children exist, and otherwise
      // the missing earlier child is reported instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // The generic result of findChildViewById is cast to the declared type at this assignment,
      // so a view with this id that is not a CustomSwitch fails with ClassCastException, not with
      // the missing-id message.
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The flipper is the last lookup; reaching the return means all twenty-three ids were found.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainLayout.
      return new RadioSwitchBinding((ConstraintLayout) rootView, actionButton, firstPanel,
          secondPanel, headerLayout, footerLayout, closeButton, iconOne, iconTwo, iconThree,
          iconFour, iconFive, contentLayout, mainLayout, bottomLayout, radioButton, toggleSwitch,
          labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, viewFlipper);
    }
    // For example, if only labelSeven is missing, the twenty-one lookups before it succeed and the
    // message ends with :id/labelSeven.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
