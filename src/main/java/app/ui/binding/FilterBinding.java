/*
 * Gives typed access to the views of a filter screen whose root is a CoordinatorLayout: app bar
 * and toolbar, buttons, a chip view, an image, ten text-input layouts, containers, a scroll view,
 * a switch and texts. inflate builds the filter layout and hands its root to bind. bind looks up
 * each id in a fixed order and either builds the binding in one constructor call or throws, naming
 * the first id it could not find. All references are final and set once, so nothing changes after
 * bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class FilterBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while each child reference is public and
   * final.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ChipView chipView;

  @NonNull
  public final ImageView imageView;

  /**
   * The ten input layouts are resolved one by one in bind, first to tenth. If several are missing,
   * the error names the earliest of them in that order.
   */
  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextInputLayoutView thirdInput;

  @NonNull
  public final TextInputLayoutView fourthInput;

  @NonNull
  public final TextInputLayoutView fifthInput;

  @NonNull
  public final TextInputLayoutView sixthInput;

  @NonNull
  public final TextInputLayoutView seventhInput;

  @NonNull
  public final TextInputLayoutView eighthInput;

  @NonNull
  public final TextInputLayoutView ninthInput;

  @NonNull
  public final TextInputLayoutView tenthInput;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomSwitch toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null. The
   * parameter order must match the argument order of the call at the end of bind.
   */
  private FilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ChipView chipView,
      @NonNull ImageView imageView, @NonNull TextInputLayoutView firstInput,
      @NonNull TextInputLayoutView secondInput, @NonNull TextInputLayoutView thirdInput,
      @NonNull TextInputLayoutView fourthInput, @NonNull TextInputLayoutView fifthInput,
      @NonNull TextInputLayoutView sixthInput, @NonNull TextInputLayoutView seventhInput,
      @NonNull TextInputLayoutView eighthInput, @NonNull TextInputLayoutView ninthInput,
      @NonNull TextInputLayoutView tenthInput, @NonNull LinearLayout topContainer,
      @NonNull LinearLayout bottomContainer, @NonNull NestedScrollView scrollView,
      @NonNull CustomSwitch toggleSwitch, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.chipView = chipView;
    this.imageView = imageView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.eighthInput = eighthInput;
    this.ninthInput = ninthInput;
    this.tenthInput = tenthInput;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout that bind received, the same view that inflate produced.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate would otherwise
    // return parent instead of the inflated root, and bind needs the root. Passing parent still
    // lets the root take layout params suited to that container.
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. A missing id therefore throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of the filter layout and is a CoordinatorLayout. A root of
   * another type passes every lookup but throws ClassCastException at the final cast.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break leaves
    // id set to exactly that view. Example: if appBar and primaryButton are found but
    // secondaryButton is not, id holds R.id.secondaryButton and the message names it. No later ids
    // are checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.chipView;
      ChipView chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputLayoutView fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      TextInputLayoutView sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.seventhInput;
      TextInputLayoutView seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      id = R.id.eighthInput;
      TextInputLayoutView eighthInput = ViewBindings.findChildViewById(rootView, id);
      if (eighthInput == null) {
        break missingId;
      }

      id = R.id.ninthInput;
      TextInputLayoutView ninthInput = ViewBindings.findChildViewById(rootView, id);
      if (ninthInput == null) {
        break missingId;
      }

      id = R.id.tenthInput;
      TextInputLayoutView tenthInput = ViewBindings.findChildViewById(rootView, id);
      if (tenthInput == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // toolbar is checked last, so its absence is reported only when every earlier view was
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so every field of the new
      // binding is set.
      return new FilterBinding((CoordinatorLayout) rootView, appBar, primaryButton, secondaryButton,
          chipView, imageView, firstInput, secondInput, thirdInput, fourthInput, fifthInput,
          sixthInput, seventhInput, eighthInput, ninthInput, tenthInput, topContainer,
          bottomContainer, scrollView, toggleSwitch, titleText, subtitleText, toolbar);
    }
    // getResourceName turns the int id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never hold a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
