/*
 * Resolves the five children of a review answers section and keeps them with the LinearLayout
 * root: an arrow image, a count text, a divider, a header text and a RecyclerView list. bind is
 * the single place those references are obtained, and inflate builds the tree and defers to it. A
 * missing child aborts binding with an exception naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_my_review_answers layout: a LinearLayout root and the views answersArrow, answersCountText, answersDivider, answersHeader, answersList.
 */
public final class ItemMyReviewAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answersArrow;

  @NonNull
  public final TextView answersCountText;

  /**
   * Declared as a plain View, so any widget type carrying this id satisfies the lookup; only View
   * methods are available without a cast.
   */
  @NonNull
  public final View answersDivider;

  @NonNull
  public final TextView answersHeader;

  /**
   * The list's adapter and layout manager are not configured here and must be set by the caller.
   */
  @NonNull
  public final RecyclerView answersList;

  private ItemMyReviewAnswersBinding(@NonNull LinearLayout rootView, @NonNull ImageView answersArrow, @NonNull TextView answersCountText, @NonNull View answersDivider, @NonNull TextView answersHeader, @NonNull RecyclerView answersList) {
    this.rootView = rootView;
    this.answersArrow = answersArrow;
    this.answersCountText = answersCountText;
    this.answersDivider = answersDivider;
    this.answersHeader = answersHeader;
    this.answersList = answersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReviewAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReviewAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it only to compute layout params. Attaching happens
    // on the next line and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_review_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReviewAnswersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answersArrow;
      ImageView answersArrow = ViewBindings.findChildViewById(rootView, id);
      if (answersArrow == null) {
        break missingId;
      }

      id = R.id.answersCountText;
      TextView answersCountText = ViewBindings.findChildViewById(rootView, id);
      if (answersCountText == null) {
        break missingId;
      }

      id = R.id.answersDivider;
      // The generic lookup infers View here, so the divider gets no narrowing cast, unlike the
      // other four children.
      View answersDivider = ViewBindings.findChildViewById(rootView, id);
      if (answersDivider == null) {
        break missingId;
      }

      id = R.id.answersHeader;
      TextView answersHeader = ViewBindings.findChildViewById(rootView, id);
      if (answersHeader == null) {
        break missingId;
      }

      id = R.id.answersList;
      RecyclerView answersList = ViewBindings.findChildViewById(rootView, id);
      if (answersList == null) {
        break missingId;
      }

      return new ItemMyReviewAnswersBinding((LinearLayout) rootView, answersArrow, answersCountText, answersDivider, answersHeader, answersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
