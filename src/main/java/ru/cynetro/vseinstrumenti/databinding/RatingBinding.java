/*
 * Binds the rating layout: a LinearLayout root with a RatingBar and a text for the review count.
 * bind requires both children, searching for ratingBar before reviewsCount. It builds the binding
 * only after both are found, so the public fields are never null on a returned instance.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the rating layout: a LinearLayout root and the views ratingBar, reviewsCount.
 */
public final class RatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewsCount;

  private RatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar, @NonNull TextView reviewsCount) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.reviewsCount = reviewsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attachment is done separately below.
    View root = inflater.inflate(R.layout.rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    int id;
    // id records which view is being searched, so after a break the thrown message names it; with
    // no RatingBar under the root, the message names ratingBar even if reviewsCount is missing
    // too.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new RatingBinding((LinearLayout) rootView, ratingBar, reviewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
