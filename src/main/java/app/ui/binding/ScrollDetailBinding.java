/*
 * Binds the fragment_bottom_call_phone layout, whose root is a NestedScrollView, to typed fields
 * for its buttons, rows, rating bar, two RecyclerViews and text views. inflate creates the view
 * and passes it to bind. bind looks up twenty-three child ids in a fixed order, stops at the first
 * missing one and reports its resource name in a NullPointerException. The root itself is stored
 * twice, as the private rootView and as the public scrollView, so both refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ScrollDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView once bind has run.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout middleRow;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Not filled by a child lookup: bind assigns the root view here, so changes made through this
   * field apply to the whole scrolling container.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView nameText;

  /**
   * captionOne through captionEleven are each bound to the id of the same name, and all of them
   * must be present for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView captionOne;

  @NonNull
  public final AppCompatTextView captionTwo;

  @NonNull
  public final AppCompatTextView captionThree;

  @NonNull
  public final AppCompatTextView captionFour;

  @NonNull
  public final AppCompatTextView captionFive;

  @NonNull
  public final AppCompatTextView captionSix;

  @NonNull
  public final AppCompatTextView captionSeven;

  @NonNull
  public final AppCompatTextView captionEight;

  @NonNull
  public final AppCompatTextView captionNine;

  @NonNull
  public final AppCompatTextView captionTen;

  @NonNull
  public final AppCompatTextView captionEleven;

  /**
   * Takes twenty-five views in the order bind supplies them; when called from bind, rootView and
   * scrollView are the same view. It only stores them.
   */
  private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull ImageView avatar, @NonNull LinearLayout topRow, @NonNull LinearLayout middleRow,
      @NonNull LinearLayout bottomRow, @NonNull NestedScrollView scrollView,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull TextView nameText,
      @NonNull AppCompatTextView captionOne, @NonNull AppCompatTextView captionTwo,
      @NonNull AppCompatTextView captionThree, @NonNull AppCompatTextView captionFour,
      @NonNull AppCompatTextView captionFive, @NonNull AppCompatTextView captionSix,
      @NonNull AppCompatTextView captionSeven, @NonNull AppCompatTextView captionEight,
      @NonNull AppCompatTextView captionNine, @NonNull AppCompatTextView captionTen,
      @NonNull AppCompatTextView captionEleven) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.avatar = avatar;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.scrollView = scrollView;
    this.ratingBar = ratingBar;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.nameText = nameText;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.captionSix = captionSix;
    this.captionSeven = captionSeven;
    this.captionEight = captionEight;
    this.captionNine = captionNine;
    this.captionTen = captionTen;
    this.captionEleven = captionEleven;
  }

  /**
   * Gives the NestedScrollView root, the same reference that bind also stores in scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent is used by the inflater only to build layout params for the new root. Attaching happens
   * separately below, so attachToParent may be true only with a non-null parent.
   */
  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id checks, so an inflated layout that lacks a required view throws here
    // instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Each child id is looked up under rootView and null-checked in turn; the root itself is not
   * looked up but cast, and must be a NestedScrollView.
   */
  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Buttons come first in the check order, so a layout missing both firstButton and nameText
      // reports firstButton.
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.topRow;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.middleRow;
      LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.bottomRow;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // This cast happens partway through, before ratingBar is looked up. A missing earlier id is
      // reported first, but a root that is not a NestedScrollView throws ClassCastException here
      // even if later ids are also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // primaryList and secondaryList are told apart only by id; swapping the ids in the layout
      // would swap which RecyclerView each field refers to, with no error.
      id = R.id.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The eleven caption lookups follow the same pattern; id is overwritten before each one, so
      // a break always reports the caption that was absent.
      id = R.id.captionOne;
      AppCompatTextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.captionTwo;
      AppCompatTextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.captionThree;
      AppCompatTextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = R.id.captionFour;
      AppCompatTextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      id = R.id.captionFive;
      AppCompatTextView captionFive = ViewBindings.findChildViewById(rootView, id);
      if (captionFive == null) {
        break missingId;
      }

      id = R.id.captionSix;
      AppCompatTextView captionSix = ViewBindings.findChildViewById(rootView, id);
      if (captionSix == null) {
        break missingId;
      }

      id = R.id.captionSeven;
      AppCompatTextView captionSeven = ViewBindings.findChildViewById(rootView, id);
      if (captionSeven == null) {
        break missingId;
      }

      id = R.id.captionEight;
      AppCompatTextView captionEight = ViewBindings.findChildViewById(rootView, id);
      if (captionEight == null) {
        break missingId;
      }

      id = R.id.captionNine;
      AppCompatTextView captionNine = ViewBindings.findChildViewById(rootView, id);
      if (captionNine == null) {
        break missingId;
      }

      id = R.id.captionTen;
      AppCompatTextView captionTen = ViewBindings.findChildViewById(rootView, id);
      if (captionTen == null) {
        break missingId;
      }

      id = R.id.captionEleven;
      AppCompatTextView captionEleven = ViewBindings.findChildViewById(rootView, id);
      if (captionEleven == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root is cast again here, which
      // cannot fail, since the earlier cast of the same view succeeded.
      return new ScrollDetailBinding((NestedScrollView) rootView, firstButton, secondButton,
          thirdButton, fourthButton, avatar, topRow, middleRow, bottomRow, scrollView, ratingBar,
          primaryList, secondaryList, nameText, captionOne, captionTwo, captionThree, captionFour,
          captionFive, captionSix, captionSeven, captionEight, captionNine, captionTen,
          captionEleven);
    }
    // getResourceName builds the full package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
