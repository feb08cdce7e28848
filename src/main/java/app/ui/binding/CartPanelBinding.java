/*
 * Wraps a ConstraintLayout panel that holds a button, four LinearLayouts and seven
 * AppCompatTextViews, and gives typed, non-null references to each of them. The only way to get an
 * instance is the static bind method. It looks up every child by resource id in a fixed order,
 * stops at the first one that is absent and throws a NullPointerException naming that id. The root
 * is exposed twice, through getRoot and through layoutContainer, and both refer to the same
 * object. Callers must pass a root that is a ConstraintLayout, or the casts inside bind fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class CartPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Not found by id: bind casts the root view to this type, so this is the very object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final AppCompatTextView titleFirst;

  @NonNull
  public final AppCompatTextView titleSecond;

  @NonNull
  public final AppCompatTextView titleThird;

  @NonNull
  public final AppCompatTextView titleFourth;

  @NonNull
  public final AppCompatTextView titleFifth;

  @NonNull
  public final AppCompatTextView titleSixth;

  @NonNull
  public final AppCompatTextView titleSeventh;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * at the end of bind: several parameters share a type, so a swap would still compile but bind
   * the wrong views.
   */
  private CartPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull LinearLayout firstLayout, @NonNull ConstraintLayout layoutContainer,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull AppCompatTextView titleFirst,
      @NonNull AppCompatTextView titleSecond, @NonNull AppCompatTextView titleThird,
      @NonNull AppCompatTextView titleFourth, @NonNull AppCompatTextView titleFifth,
      @NonNull AppCompatTextView titleSixth, @NonNull AppCompatTextView titleSeventh) {
    this.rootView = rootView;
    this.button = button;
    this.firstLayout = firstLayout;
    this.layoutContainer = layoutContainer;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleThird = titleThird;
    this.titleFourth = titleFourth;
    this.titleFifth = titleFifth;
    this.titleSixth = titleSixth;
    this.titleSeventh = titleSeventh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every lookup under rootView succeeds. Each step assigns id before
   * its lookup, so a miss leaves the labeled block with id still holding the missing view's id.
   * For example, if button and first_layout are found but second_layout is not, the thrown message
   * is built from R.id.second_layout.
   */
  @NonNull
  public static CartPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // The root serves as the container through a cast instead of a lookup. A root that is not a
      // ConstraintLayout therefore ends bind with a ClassCastException here, after the first two
      // lookups have already succeeded.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.title_first;
      AppCompatTextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.title_second;
      AppCompatTextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = R.id.title_third;
      AppCompatTextView titleThird = ViewBindings.findChildViewById(rootView, id);
      if (titleThird == null) {
        break missingId;
      }

      id = R.id.title_fourth;
      AppCompatTextView titleFourth = ViewBindings.findChildViewById(rootView, id);
      if (titleFourth == null) {
        break missingId;
      }

      id = R.id.title_fifth;
      AppCompatTextView titleFifth = ViewBindings.findChildViewById(rootView, id);
      if (titleFifth == null) {
        break missingId;
      }

      id = R.id.title_sixth;
      AppCompatTextView titleSixth = ViewBindings.findChildViewById(rootView, id);
      if (titleSixth == null) {
        break missingId;
      }

      id = R.id.title_seventh;
      AppCompatTextView titleSeventh = ViewBindings.findChildViewById(rootView, id);
      if (titleSeventh == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null views.
      return new CartPanelBinding((ConstraintLayout) rootView, button, firstLayout, layoutContainer,
          secondLayout, thirdLayout, fourthLayout, titleFirst, titleSecond, titleThird, titleFourth,
          titleFifth, titleSixth, titleSeventh);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
