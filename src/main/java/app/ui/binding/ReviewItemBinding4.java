/*
 * Wraps a layout whose root is itself a ReviewItemView, so there are no child lookups: bind checks
 * for null, casts the root, and stores it as both rootView and reviewItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewItemView;

public final class ReviewItemBinding4 implements ViewBinding {
  private final ReviewItemView rootView;

  public final ReviewItemView reviewItem;

  private ReviewItemBinding4(ReviewItemView rootView, ReviewItemView reviewItem) {
    this.rootView = rootView;
    this.reviewItem = reviewItem;
  }

  @Override
  public ReviewItemView getRoot() {
    return rootView;
  }

  public static ReviewItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558853, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewItemBinding4 bind(View rootView) {
    // Needed because no lookup would otherwise reject a null root; without it the casts would let
    // null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReviewItemView reviewItem = (ReviewItemView) rootView;

    return new ReviewItemBinding4((ReviewItemView) rootView, reviewItem);
  }
}
