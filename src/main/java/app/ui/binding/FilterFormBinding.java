/*
 * Holds typed references into one view tree whose root is a LinearLayout containing three
 * LinearLayouts, two ImageViews, three TextInputLayoutView inputs, a RecyclerView and five
 * TextViews. inflate builds that tree from a fixed layout resource and passes its root to bind,
 * which can also be called on a tree built elsewhere. bind looks up each child by id in a fixed
 * order. It either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FilterFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextInputLayoutView firstInput;

  public final TextInputLayoutView secondInput;

  public final TextInputLayoutView thirdInput;

  public final LinearLayout footerContainer;

  public final RecyclerView itemsList;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FilterFormBinding(LinearLayout rootView, LinearLayout firstContainer,
      LinearLayout secondContainer, ImageView firstImage, ImageView secondImage,
      TextInputLayoutView firstInput, TextInputLayoutView secondInput,
      TextInputLayoutView thirdInput, LinearLayout footerContainer, RecyclerView itemsList,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.footerContainer = footerContainer;
    this.itemsList = itemsList;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  /**
   * Covariant override: callers get the LinearLayout root without casting from View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters and
    // inflate returns the new root itself. Attaching happens separately below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(2131558920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. That cast happens only after all fourteen lookups succeed, so
   * a wrong root type surfaces as ClassCastException rather than as a missing-view error.
   */
  public static FilterFormBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the failing id. If
      // firstImage is absent, both container lookups pass, the block is left with id 2131363074,
      // and that id's name is reported.
      id = 2131362254;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362255;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131363074;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363075;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363115;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131363120;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131363122;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131363407;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131363842;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131364641;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131364642;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131364717;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131364924;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131364925;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      return new FilterFormBinding((LinearLayout) rootView, firstContainer, secondContainer,
          firstImage, secondImage, firstInput, secondInput, thirdInput, footerContainer, itemsList,
          labelOne, labelTwo, labelThree, labelFour, labelFive);
    }
    // Reached only through a break; getResourceName converts the id to its package:type/entry
    // name, and itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the name in the message, means a binding with a null field is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
