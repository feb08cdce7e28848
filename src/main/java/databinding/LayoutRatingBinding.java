/*
 * Gives typed access to the rating bar and review-count text of the layout_rating layout, whose
 * root is a FrameLayout. The inflate overloads build the tree and pass it to bind, which requires
 * both children before it constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_rating layout: a FrameLayout root and the views ratingBar, textViewReviewsCount.
 */
public final class LayoutRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textViewReviewsCount;

  private LayoutRatingBinding(@NonNull FrameLayout rootView, @NonNull RatingBar ratingBar, @NonNull TextView textViewReviewsCount) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.textViewReviewsCount = textViewReviewsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view passed to bind is the layout root. Parent, when
    // given, only supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingBinding bind(@NonNull View rootView) {
    int id;
    // ratingBar is checked first, so a tree missing both views reports ratingBar and never looks
    // up textViewReviewsCount.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textViewReviewsCount;
      TextView textViewReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutRatingBinding((FrameLayout) rootView, ratingBar, textViewReviewsCount);
    }
    // id holds whichever lookup failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
