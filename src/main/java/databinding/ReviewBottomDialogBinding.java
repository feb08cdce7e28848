/*
 * Gives typed access to the review_bottom_dialog layout: a LinearLayout root with twenty-two
 * children. Among them are two MaterialButtons, a RatingBar, two RecyclerViews, a
 * NestedScrollView, two LinearLayout containers, an arrow ImageView and thirteen TextViews.
 * inflate builds the tree and passes its root to bind, which resolves every child by id and
 * constructs the binding only if all are present; otherwise it throws with the first missing id's
 * resource name. The private constructor stores each view in a public final field, so callers read
 * views directly after bind returns and the instance stays tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the review_bottom_dialog layout: a LinearLayout root and the views btnAnswerToComment, btnShowAllReviews, containerCriteria, containerShowAnswers, ivArrow, rbRating, rvAnswers, rvUserPhotos, scrollViewReview, textViewReviewAdvantages, textViewReviewAdvantagesTitle, textViewReviewBoughtFor, textViewReviewBoughtForTitle, textViewReviewDisadvantages, textViewReviewDisadvantagesTitle, textViewReviewExperience, textViewReviewExperienceTitle, tvBoughtOnVI, tvReviewDate, tvSerCondition, tvShowAnswers, tvUserName.
 */
public final class ReviewBottomDialogBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. The child lookups search beneath it and never
   * match the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAnswerToComment and btnShowAllReviews are both MaterialButtons with distinct ids. bind
   * finds them first, so either being absent is reported before anything else.
   */
  @NonNull
  public final MaterialButton btnAnswerToComment;

  @NonNull
  public final MaterialButton btnShowAllReviews;

  @NonNull
  public final LinearLayout containerCriteria;

  /**
   * containerCriteria and containerShowAnswers are both required LinearLayouts, looked up third
   * and fourth.
   */
  @NonNull
  public final LinearLayout containerShowAnswers;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RatingBar rbRating;

  /**
   * rvAnswers and rvUserPhotos are separate RecyclerViews with their own ids. bind requires both,
   * so a layout lacking either one cannot be bound.
   */
  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final RecyclerView rvUserPhotos;

  @NonNull
  public final NestedScrollView scrollViewReview;

  /**
   * Content TextViews and their Title counterparts each have their own id and field. bind checks
   * all eight of these before moving on to the tv fields.
   */
  @NonNull
  public final TextView textViewReviewAdvantages;

  @NonNull
  public final TextView textViewReviewAdvantagesTitle;

  @NonNull
  public final TextView textViewReviewBoughtFor;

  @NonNull
  public final TextView textViewReviewBoughtForTitle;

  @NonNull
  public final TextView textViewReviewDisadvantages;

  @NonNull
  public final TextView textViewReviewDisadvantagesTitle;

  @NonNull
  public final TextView textViewReviewExperience;

  @NonNull
  public final TextView textViewReviewExperienceTitle;

  @NonNull
  public final TextView tvBoughtOnVI;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvSerCondition;

  @NonNull
  public final TextView tvShowAnswers;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only route to an instance is bind, after all twenty-two lookups succeed.
   */
  private ReviewBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAnswerToComment, @NonNull MaterialButton btnShowAllReviews, @NonNull LinearLayout containerCriteria, @NonNull LinearLayout containerShowAnswers, @NonNull ImageView ivArrow, @NonNull RatingBar rbRating, @NonNull RecyclerView rvAnswers, @NonNull RecyclerView rvUserPhotos, @NonNull NestedScrollView scrollViewReview, @NonNull TextView textViewReviewAdvantages, @NonNull TextView textViewReviewAdvantagesTitle, @NonNull TextView textViewReviewBoughtFor, @NonNull TextView textViewReviewBoughtForTitle, @NonNull TextView textViewReviewDisadvantages, @NonNull TextView textViewReviewDisadvantagesTitle, @NonNull TextView textViewReviewExperience, @NonNull TextView textViewReviewExperienceTitle, @NonNull TextView tvBoughtOnVI, @NonNull TextView tvReviewDate, @NonNull TextView tvSerCondition, @NonNull TextView tvShowAnswers, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAnswerToComment = btnAnswerToComment;
    this.btnShowAllReviews = btnShowAllReviews;
    this.containerCriteria = containerCriteria;
    this.containerShowAnswers = containerShowAnswers;
    this.ivArrow = ivArrow;
    this.rbRating = rbRating;
    this.rvAnswers = rvAnswers;
    this.rvUserPhotos = rvUserPhotos;
    this.scrollViewReview = scrollViewReview;
    this.textViewReviewAdvantages = textViewReviewAdvantages;
    this.textViewReviewAdvantagesTitle = textViewReviewAdvantagesTitle;
    this.textViewReviewBoughtFor = textViewReviewBoughtFor;
    this.textViewReviewBoughtForTitle = textViewReviewBoughtForTitle;
    this.textViewReviewDisadvantages = textViewReviewDisadvantages;
    this.textViewReviewDisadvantagesTitle = textViewReviewDisadvantagesTitle;
    this.textViewReviewExperience = textViewReviewExperience;
    this.textViewReviewExperienceTitle = textViewReviewExperienceTitle;
    this.tvBoughtOnVI = tvBoughtOnVI;
    this.tvReviewDate = tvReviewDate;
    this.tvSerCondition = tvSerCondition;
    this.tvShowAnswers = tvShowAnswers;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added to parent afterwards,
    // so parent must then be non-null. The returned binding always wraps the inflated root, never
    // parent.
    View root = inflater.inflate(R.layout.review_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // A single labeled block gives all twenty-two null checks one shared exit. The statements
    // after the block run only when a check breaks, since success returns from inside.
    missingId: {
      // Lookups go in alphabetical field order, so when several views are missing the error names
      // the alphabetically first one, btnAnswerToComment if it is among them.
      id = R.id.btnAnswerToComment;
      MaterialButton btnAnswerToComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerToComment == null) {
        break missingId;
      }

      id = R.id.btnShowAllReviews;
      MaterialButton btnShowAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllReviews == null) {
        break missingId;
      }

      id = R.id.containerCriteria;
      LinearLayout containerCriteria = ViewBindings.findChildViewById(rootView, id);
      if (containerCriteria == null) {
        break missingId;
      }

      id = R.id.containerShowAnswers;
      LinearLayout containerShowAnswers = ViewBindings.findChildViewById(rootView, id);
      if (containerShowAnswers == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view that has this id but is not a
      // RatingBar fails here with ClassCastException rather than reaching the null check.
      id = R.id.rbRating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.rvUserPhotos;
      RecyclerView rvUserPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvUserPhotos == null) {
        break missingId;
      }

      id = R.id.scrollViewReview;
      // The search covers every descendant of the root, so a child found here may sit at any depth
      // below it.
      NestedScrollView scrollViewReview = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReview == null) {
        break missingId;
      }

      id = R.id.textViewReviewAdvantages;
      TextView textViewReviewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewAdvantages == null) {
        break missingId;
      }

      id = R.id.textViewReviewAdvantagesTitle;
      TextView textViewReviewAdvantagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewAdvantagesTitle == null) {
        break missingId;
      }

      id = R.id.textViewReviewBoughtFor;
      TextView textViewReviewBoughtFor = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewBoughtFor == null) {
        break missingId;
      }

      id = R.id.textViewReviewBoughtForTitle;
      TextView textViewReviewBoughtForTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewBoughtForTitle == null) {
        break missingId;
      }

      id = R.id.textViewReviewDisadvantages;
      TextView textViewReviewDisadvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewDisadvantages == null) {
        break missingId;
      }

      id = R.id.textViewReviewDisadvantagesTitle;
      TextView textViewReviewDisadvantagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewDisadvantagesTitle == null) {
        break missingId;
      }

      id = R.id.textViewReviewExperience;
      TextView textViewReviewExperience = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewExperience == null) {
        break missingId;
      }

      id = R.id.textViewReviewExperienceTitle;
      TextView textViewReviewExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewExperienceTitle == null) {
        break missingId;
      }

      // The tv lookups come last; reaching this point means all seventeen earlier views were
      // found.
      id = R.id.tvBoughtOnVI;
      TextView tvBoughtOnVI = ViewBindings.findChildViewById(rootView, id);
      if (tvBoughtOnVI == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvSerCondition;
      TextView tvSerCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSerCondition == null) {
        break missingId;
      }

      id = R.id.tvShowAnswers;
      TextView tvShowAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswers == null) {
        break missingId;
      }

      // tvUserName is the last check; if it alone is missing, all twenty-one earlier lookups still
      // run before the throw.
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the lookup order exactly. The root cast requires a LinearLayout and
      // throws ClassCastException for any other root type.
      return new ReviewBottomDialogBinding((LinearLayout) rootView, btnAnswerToComment, btnShowAllReviews, containerCriteria, containerShowAnswers, ivArrow, rbRating, rvAnswers, rvUserPhotos, scrollViewReview, textViewReviewAdvantages, textViewReviewAdvantagesTitle, textViewReviewBoughtFor, textViewReviewBoughtForTitle, textViewReviewDisadvantages, textViewReviewDisadvantagesTitle, textViewReviewExperience, textViewReviewExperienceTitle, tvBoughtOnVI, tvReviewDate, tvSerCondition, tvShowAnswers, tvUserName);
    }
    // Example: with every view present except tvReviewDate, the first eighteen checks pass and the
    // nineteenth breaks. The message is then the prefix below followed by a name ending in
    // id/tvReviewDate. If the id has no resource entry, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
