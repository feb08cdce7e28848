/*
 * Binds the fragment_add_organization layout: eighteen directly typed views plus four included
 * sections, each wrapped in its own nested binding. bind walks the ids alphabetically. For each
 * include it finds the include's root view here and passes it to the nested class's bind, so a
 * failure inside an include surfaces from that nested call. The resulting object gives the
 * fragment one entry point to every view, including those inside the includes through the nested
 * bindings' fields.
 */
package databinding;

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
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.OrganizationSwitchView;

/**
 * Binding for the fragment_add_organization layout: a LinearLayout root and the views button, firstInclude, firstInput, fourthInclude, fourthInput, image, inputFive, inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, organizationSwitch, rightLayout, scrollView, secondInclude, secondInput, subtitleText, thirdInclude, thirdInput, toolbar.
 */
public final class FragmentAddOrganizationBinding implements ViewBinding {
  /**
   * The fragment's root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Nested binding for the included first_include tree; its own fields reach the inputs inside
   * that include.
   */
  @NonNull
  public final FirstIncludeBinding firstInclude;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final FourthIncludeBinding fourthInclude;

  @NonNull
  public final TextInputLayoutView fourthInput;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputLayoutView inputFive;

  @NonNull
  public final TextInputLayoutView inputFour;

  @NonNull
  public final TextInputLayoutView inputOne;

  @NonNull
  public final TextInputLayoutView inputSeven;

  @NonNull
  public final TextInputLayoutView inputSix;

  @NonNull
  public final TextInputLayoutView inputThree;

  @NonNull
  public final TextInputLayoutView inputTwo;

  @NonNull
  public final OrganizationSwitchView organizationSwitch;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SecondIncludeBinding secondInclude;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ThirdIncludeBinding thirdInclude;

  @NonNull
  public final TextInputLayoutView thirdInput;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddOrganizationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull FirstIncludeBinding firstInclude, @NonNull TextInputLayoutView firstInput, @NonNull FourthIncludeBinding fourthInclude, @NonNull TextInputLayoutView fourthInput, @NonNull ImageView image, @NonNull TextInputLayoutView inputFive, @NonNull TextInputLayoutView inputFour, @NonNull TextInputLayoutView inputOne, @NonNull TextInputLayoutView inputSeven, @NonNull TextInputLayoutView inputSix, @NonNull TextInputLayoutView inputThree, @NonNull TextInputLayoutView inputTwo, @NonNull OrganizationSwitchView organizationSwitch, @NonNull LinearLayout rightLayout, @NonNull NestedScrollView scrollView, @NonNull SecondIncludeBinding secondInclude, @NonNull TextInputLayoutView secondInput, @NonNull TextView subtitleText, @NonNull ThirdIncludeBinding thirdInclude, @NonNull TextInputLayoutView thirdInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstInclude = firstInclude;
    this.firstInput = firstInput;
    this.fourthInclude = fourthInclude;
    this.fourthInput = fourthInput;
    this.image = image;
    this.inputFive = inputFive;
    this.inputFour = inputFour;
    this.inputOne = inputOne;
    this.inputSeven = inputSeven;
    this.inputSix = inputSix;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.organizationSwitch = organizationSwitch;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.secondInclude = secondInclude;
    this.secondInput = secondInput;
    this.subtitleText = subtitleText;
    this.thirdInclude = thirdInclude;
    this.thirdInput = thirdInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_add_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrganizationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed direct lookup breaks here, leaving id as the last id searched. Failures inside
    // nested bind calls throw from those calls instead.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.firstInclude;
      // The include's root is fetched as a plain View, since only its presence is checked here;
      // its type is checked by the nested bind.
      View firstIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (firstIncludeView == null) {
        break missingId;
      }
      // If a view is missing inside the include, FirstIncludeBinding.bind throws its own exception
      // naming the inner id, not firstInclude. The include's root must also be a LinearLayout for
      // the cast there.
      FirstIncludeBinding firstInclude = FirstIncludeBinding.bind(firstIncludeView);

      id = R.id.firstInput;
      // firstInput is also an id inside first_include. The lookup returns the first match in its
      // depth-first search, so which view lands here depends on where they sit in the tree.
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fourthInclude;
      View fourthIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (fourthIncludeView == null) {
        break missingId;
      }
      // The same delegation as for firstInclude: missing views inside fourth_include, or a
      // non-LinearLayout root there, fail inside FourthIncludeBinding.bind.
      FourthIncludeBinding fourthInclude = FourthIncludeBinding.bind(fourthIncludeView);

      id = R.id.fourthInput;
      TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // inputOne through inputSeven are also ids inside fourth_include, so each of these lookups
      // returns the first view with that id in search order, which may be the one inside the
      // include.
      id = R.id.inputFive;
      TextInputLayoutView inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.inputFour;
      TextInputLayoutView inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.inputOne;
      TextInputLayoutView inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputSeven;
      TextInputLayoutView inputSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.inputSix;
      TextInputLayoutView inputSix = ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.inputThree;
      TextInputLayoutView inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      TextInputLayoutView inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.organizationSwitch;
      // Typed as OrganizationSwitchView; a view of another class under this id throws
      // ClassCastException on assignment.
      OrganizationSwitchView organizationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (organizationSwitch == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInclude;
      View secondIncludeView = ViewBindings.findChildViewById(rootView, id);
      // Only the include root's presence is checked here; the views inside it are checked by
      // SecondIncludeBinding.bind on the next line.
      if (secondIncludeView == null) {
        break missingId;
      }
      // Called with the include's root view, so the nested binding covers only that subtree.
      SecondIncludeBinding secondInclude = SecondIncludeBinding.bind(secondIncludeView);

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdInclude;
      View thirdIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdIncludeView == null) {
        break missingId;
      }
      // Called after the include root is found, as with the other three includes.
      ThirdIncludeBinding thirdInclude = ThirdIncludeBinding.bind(thirdIncludeView);

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Twenty-two arguments must follow the constructor's parameter order. Many share
      // TextInputLayoutView or binding types, so a swap would still compile but would assign the
      // wrong views.
      return new FragmentAddOrganizationBinding((LinearLayout) rootView, button, firstInclude, firstInput, fourthInclude, fourthInput, image, inputFive, inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, organizationSwitch, rightLayout, scrollView, secondInclude, secondInput, subtitleText, thirdInclude, thirdInput, toolbar);
    }
    // Only direct lookups reach this point; id holds the one that returned null. Example: a
    // missing toolbar, the last lookup, still reports toolbar, after all earlier lookups and
    // nested binds have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
