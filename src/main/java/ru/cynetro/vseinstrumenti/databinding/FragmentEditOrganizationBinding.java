/*
 * Gives typed access to the twenty views of the fragment_edit_organization layout, ten of them
 * TextInputLayoutView fields. Instances come only from inflate or bind, because the constructor is
 * private. bind looks up every view under the supplied root in one pass and stops at the first one
 * that is absent. Because of that check, a returned binding has no null public field. inflate adds
 * only the optional attach step before delegating to bind, so both paths enforce the same rules.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

/**
 * Binding for the fragment_edit_organization layout: a LinearLayout root and the views bottomContainer, chipView, eighthInput, fifthInput, firstInput, fourthInput, imageView, ninthInput, primaryButton, scrollView, secondInput, secondaryButton, seventhInput, sixthInput, subtitleText, tenthInput, thirdInput, titleText, toggleSwitch, toolbar.
 */
public final class FragmentEditOrganizationBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; getRoot returns it unchanged, so the binding and the caller
   * share the same view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ChipView chipView;

  /**
   * The ten inputs are declared, passed and looked up in alphabetical order of their names, so
   * eighthInput comes before firstInput. The number words imply no order within this class. Match
   * fields by name, never by position, when editing the constructor call.
   */
  @NonNull
  public final TextInputLayoutView eighthInput;

  @NonNull
  public final TextInputLayoutView fifthInput;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final TextInputLayoutView fourthInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayoutView ninthInput;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextInputLayoutView seventhInput;

  @NonNull
  public final TextInputLayoutView sixthInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputLayoutView tenthInput;

  @NonNull
  public final TextInputLayoutView thirdInput;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as the app's CustomSwitch. The lookup in bind therefore expects the view with
   * R.id.toggleSwitch to be an instance of that class.
   */
  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The twenty view arguments are matched by position against the single call at the end of bind.
   * Adding or reordering a field means changing the parameter list, the assignments and that call
   * together.
   */
  private FragmentEditOrganizationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomContainer, @NonNull ChipView chipView, @NonNull TextInputLayoutView eighthInput, @NonNull TextInputLayoutView fifthInput, @NonNull TextInputLayoutView firstInput, @NonNull TextInputLayoutView fourthInput, @NonNull ImageView imageView, @NonNull TextInputLayoutView ninthInput, @NonNull MaterialButton primaryButton, @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView secondInput, @NonNull MaterialButton secondaryButton, @NonNull TextInputLayoutView seventhInput, @NonNull TextInputLayoutView sixthInput, @NonNull TextView subtitleText, @NonNull TextInputLayoutView tenthInput, @NonNull TextInputLayoutView thirdInput, @NonNull TextView titleText, @NonNull CustomSwitch toggleSwitch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.chipView = chipView;
    this.eighthInput = eighthInput;
    this.fifthInput = fifthInput;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.imageView = imageView;
    this.ninthInput = ninthInput;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.secondInput = secondInput;
    this.secondaryButton = secondaryButton;
    this.seventhInput = seventhInput;
    this.sixthInput = sixthInput;
    this.subtitleText = subtitleText;
    this.tenthInput = tenthInput;
    this.thirdInput = thirdInput;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout by bind.
    return rootView;
  }

  @NonNull
  public static FragmentEditOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then drops the layout_ attributes of the XML root, because
    // there is no container to build layout parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent is used only to build layout parameters; the
    // explicit addView below does the attaching. This keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_edit_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw after the block. The block ends normally only
    // through the return, so reaching the throw always means one lookup returned null.
    missingId: {
      // findChildViewById searches the children of rootView and their subtrees but never matches
      // rootView itself. A required ID placed on the root element would therefore be reported as
      // missing.
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chipView;
      ChipView chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      id = R.id.eighthInput;
      TextInputLayoutView eighthInput = ViewBindings.findChildViewById(rootView, id);
      if (eighthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputLayoutView fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ninthInput;
      TextInputLayoutView ninthInput = ViewBindings.findChildViewById(rootView, id);
      if (ninthInput == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.seventhInput;
      TextInputLayoutView seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      TextInputLayoutView sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tenthInput;
      TextInputLayoutView tenthInput = ViewBindings.findChildViewById(rootView, id);
      if (tenthInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // findChildViewById is generic, so the assignment casts implicitly. A view with this ID of a
      // class other than CustomSwitch throws ClassCastException instead of the missing-view
      // exception.
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another class throws
      // ClassCastException after all twenty lookups have succeeded.
      return new FragmentEditOrganizationBinding((LinearLayout) rootView, bottomContainer, chipView, eighthInput, fifthInput, firstInput, fourthInput, imageView, ninthInput, primaryButton, scrollView, secondInput, secondaryButton, seventhInput, sixthInput, subtitleText, tenthInput, thirdInput, titleText, toggleSwitch, toolbar);
    }
    // getResourceName gives the full package:type/entry name. For example, if only toolbar is
    // absent, the message ends in ":id/toolbar", because toolbar is looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
