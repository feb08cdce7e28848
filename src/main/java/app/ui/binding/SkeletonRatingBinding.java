/*
 * Binds a ConstraintLayout-rooted view holding a rating bar and four SkeletonLayout views found
 * under the ids skeleton_1 to skeleton_4. Only bind is offered: the caller passes an inflated
 * root, and bind finds the five children in order, then returns the binding or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Field names count in words while the ids use digits: skeletonOne is found under skeleton_1,
   * and so on up to skeletonFour under skeleton_4.
   */
  @NonNull
  public final SkeletonLayout skeletonOne;

  @NonNull
  public final SkeletonLayout skeletonTwo;

  @NonNull
  public final SkeletonLayout skeletonThree;

  @NonNull
  public final SkeletonLayout skeletonFour;

  /**
   * Only bind calls this, after all five views are found.
   */
  private SkeletonRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull SkeletonLayout skeletonOne,
      @NonNull SkeletonLayout skeletonTwo, @NonNull SkeletonLayout skeletonThree,
      @NonNull SkeletonLayout skeletonFour) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.skeletonOne = skeletonOne;
    this.skeletonTwo = skeletonTwo;
    this.skeletonThree = skeletonThree;
    this.skeletonFour = skeletonFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id; for example, if skeleton_3 is missing, the first three
    // succeed, id holds skeleton_3, and skeleton_4 is never searched.
    missingId: {
      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.skeleton_1;
      // Each skeleton must be a SkeletonLayout; a view of another class under the id fails at the
      // assignment with ClassCastException.
      SkeletonLayout skeletonOne = ViewBindings.findChildViewById(rootView, id);
      if (skeletonOne == null) {
        break missingId;
      }

      id = R.id.skeleton_2;
      SkeletonLayout skeletonTwo = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTwo == null) {
        break missingId;
      }

      id = R.id.skeleton_3;
      SkeletonLayout skeletonThree = ViewBindings.findChildViewById(rootView, id);
      if (skeletonThree == null) {
        break missingId;
      }

      id = R.id.skeleton_4;
      SkeletonLayout skeletonFour = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFour == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been resolved.
      return new SkeletonRatingBinding((ConstraintLayout) rootView, ratingBar, skeletonOne,
          skeletonTwo, skeletonThree, skeletonFour);
    }
    // The message is built by appending the readable resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
