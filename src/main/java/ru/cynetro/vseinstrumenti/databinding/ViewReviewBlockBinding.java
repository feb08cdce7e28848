/*
 * Binds the view_review_block layout: inflate builds the view tree, and bind looks up eleven child
 * views below the LinearLayout root. They are one button, one image, two nested layouts and seven
 * text views, each stored in a public final field. Lookups run in a fixed order, and the first one
 * that fails aborts the whole bind, so a holder exists only when every view was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_review_block layout: a LinearLayout root and the views buttonAllReviews, imageViewYandex, layoutCriteria, layoutReview, textViewAdvantages, textViewAllReviews, textViewBoughtFor, textViewComment, textViewDate, textViewLimitations, textViewUserName.
 */
public final class ViewReviewBlockBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAllReviews;

  @NonNull
  public final ImageView imageViewYandex;

  @NonNull
  public final LinearLayout layoutCriteria;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final TextView textViewAdvantages;

  @NonNull
  public final TextView textViewAllReviews;

  @NonNull
  public final TextView textViewBoughtFor;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewLimitations;

  @NonNull
  public final TextView textViewUserName;

  /**
   * The constructor is private, so bind is the only way to build a holder, and it passes in only
   * views it has already checked for null.
   */
  private ViewReviewBlockBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAllReviews, @NonNull ImageView imageViewYandex, @NonNull LinearLayout layoutCriteria, @NonNull LinearLayout layoutReview, @NonNull TextView textViewAdvantages, @NonNull TextView textViewAllReviews, @NonNull TextView textViewBoughtFor, @NonNull TextView textViewComment, @NonNull TextView textViewDate, @NonNull TextView textViewLimitations, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.buttonAllReviews = buttonAllReviews;
    this.imageViewYandex = imageViewYandex;
    this.layoutCriteria = layoutCriteria;
    this.layoutReview = layoutReview;
    this.textViewAdvantages = textViewAdvantages;
    this.textViewAllReviews = textViewAllReviews;
    this.textViewBoughtFor = textViewBoughtFor;
    this.textViewComment = textViewComment;
    this.textViewDate = textViewDate;
    this.textViewLimitations = textViewLimitations;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the parent only supplies layout parameters;
    // attachToParent then adds the view once, and when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_review_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewBlockBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a failed lookup it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.buttonAllReviews;
      // findChildViewById returns the matching view under the root or null. Its generic result is
      // cast to the variable's type, so a view of another class with this ID fails with
      // ClassCastException instead of reaching the null check.
      MaterialButton buttonAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllReviews == null) {
        break missingId;
      }

      id = R.id.imageViewYandex;
      ImageView imageViewYandex = ViewBindings.findChildViewById(rootView, id);
      if (imageViewYandex == null) {
        break missingId;
      }

      id = R.id.layoutCriteria;
      LinearLayout layoutCriteria = ViewBindings.findChildViewById(rootView, id);
      if (layoutCriteria == null) {
        break missingId;
      }

      id = R.id.layoutReview;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.textViewAdvantages;
      TextView textViewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvantages == null) {
        break missingId;
      }

      id = R.id.textViewAllReviews;
      TextView textViewAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllReviews == null) {
        break missingId;
      }

      // If, for example, this view is absent, the six views already found are dropped, the break
      // skips the constructor, and the exception names the resource of textViewBoughtFor.
      id = R.id.textViewBoughtFor;
      TextView textViewBoughtFor = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoughtFor == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewLimitations;
      TextView textViewLimitations = ViewBindings.findChildViewById(rootView, id);
      if (textViewLimitations == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ViewReviewBlockBinding((LinearLayout) rootView, buttonAllReviews, imageViewYandex, layoutCriteria, layoutReview, textViewAdvantages, textViewAllReviews, textViewBoughtFor, textViewComment, textViewDate, textViewLimitations, textViewUserName);
    }
    // This is reached only through a break; getResourceName gives the ID's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
