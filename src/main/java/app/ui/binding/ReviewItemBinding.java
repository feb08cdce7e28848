/*
 * Collects typed references to the ConstraintLayout root of R.layout.review_item and twenty-six of
 * its descendants: two MaterialButtons, a RecyclerView, a ComposeView, a FrameLayout, a
 * LinearLayout, two ImageViews, a plain View and many TextViews. Both inflate overloads pass the
 * inflated root to bind, which also accepts a root inflated elsewhere. bind resolves every child
 * by id in a fixed order and builds the binding only when all are found. The first missing id ends
 * the search and is reported in a NullPointerException. The root is stored twice, in rootView_ for
 * getRoot and in the public rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the review_item layout: a ConstraintLayout root and the views btnDislike, btnLike, layoutCriteria, layoutManager, mediaRecyclerView, redirectComposeView, reviewItem, rootView, textCity, textDate, textName, toggleArrow, txtExperience, txtExperienceLabel, txtRespond, txtReviewAdvantage, txtReviewComment, txtReviewExperience, txtReviewLimitations, vipContainer, yaLogo.
 */
public final class ReviewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor writes the same object into the public rootView field, so
   * the two never differ.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialButton btnDislike;

  @NonNull
  public final MaterialButton btnLike;

  @NonNull
  public final LinearLayout layoutCriteria;

  /**
   * Typed as a TextView and found under R.id.layoutManager, so callers get TextView methods
   * through this field.
   */
  @NonNull
  public final TextView layoutManager;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final ComposeView redirectComposeView;

  /**
   * Typed as a plain View, so any view class carrying R.id.reviewItem satisfies the lookup with no
   * type mismatch possible.
   */
  @NonNull
  public final View reviewItem;

  /**
   * Public alias of the root. It holds the same ConstraintLayout as rootView_ and is not looked up
   * separately as a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView toggleArrow;

  @NonNull
  public final TextView txtExperience;

  @NonNull
  public final TextView txtExperienceLabel;

  @NonNull
  public final TextView txtRespond;

  @NonNull
  public final TextView txtReviewAdvantage;

  @NonNull
  public final TextView txtReviewComment;

  @NonNull
  public final TextView txtReviewExperience;

  @NonNull
  public final TextView txtReviewLimitations;

  @NonNull
  public final TextView lblReviewComment;

  @NonNull
  public final TextView lblReviewExperience;

  @NonNull
  public final TextView lblReviewNegative;

  @NonNull
  public final TextView lblReviewPositive;

  @NonNull
  public final TextView toggleDetails;

  @NonNull
  public final TextView toggleExpand;

  @NonNull
  public final FrameLayout vipContainer;

  @NonNull
  public final ImageView yaLogo;

  /**
   * Takes the root plus the twenty-six children in the order bind finds them. rootView_ is
   * assigned to both root fields.
   */
  private ReviewItemBinding(@NonNull ConstraintLayout rootView_, @NonNull MaterialButton btnDislike, @NonNull MaterialButton btnLike, @NonNull LinearLayout layoutCriteria, @NonNull TextView layoutManager, @NonNull RecyclerView mediaRecyclerView, @NonNull ComposeView redirectComposeView, @NonNull View reviewItem, @NonNull TextView textCity, @NonNull TextView textDate, @NonNull TextView textName, @NonNull ImageView toggleArrow, @NonNull TextView txtExperience, @NonNull TextView txtExperienceLabel, @NonNull TextView txtRespond, @NonNull TextView txtReviewAdvantage, @NonNull TextView txtReviewComment, @NonNull TextView txtReviewExperience, @NonNull TextView txtReviewLimitations, @NonNull TextView lblReviewComment, @NonNull TextView lblReviewExperience, @NonNull TextView lblReviewNegative, @NonNull TextView lblReviewPositive, @NonNull TextView toggleDetails, @NonNull TextView toggleExpand, @NonNull FrameLayout vipContainer, @NonNull ImageView yaLogo) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.btnDislike = btnDislike;
    this.btnLike = btnLike;
    this.layoutCriteria = layoutCriteria;
    this.layoutManager = layoutManager;
    this.mediaRecyclerView = mediaRecyclerView;
    this.redirectComposeView = redirectComposeView;
    this.reviewItem = reviewItem;
    this.textCity = textCity;
    this.textDate = textDate;
    this.textName = textName;
    this.toggleArrow = toggleArrow;
    this.txtExperience = txtExperience;
    this.txtExperienceLabel = txtExperienceLabel;
    this.txtRespond = txtRespond;
    this.txtReviewAdvantage = txtReviewAdvantage;
    this.txtReviewComment = txtReviewComment;
    this.txtReviewExperience = txtReviewExperience;
    this.txtReviewLimitations = txtReviewLimitations;
    this.lblReviewComment = lblReviewComment;
    this.lblReviewExperience = lblReviewExperience;
    this.lblReviewNegative = lblReviewNegative;
    this.lblReviewPositive = lblReviewPositive;
    this.toggleDetails = toggleDetails;
    this.toggleExpand = toggleExpand;
    this.vipContainer = vipContainer;
    this.yaLogo = yaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets parent give the root its layout params. The attachment below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block with id left at the failing view's
    // id, and no later lookup runs. For example, if textCity is absent, the views after it are
    // never searched and the message names R.id.textCity, even if others are also missing.
    missingId: {
      id = R.id.btnDislike;
      // The generic lookup result is cast to the declared type. A view with this id but of another
      // class raises ClassCastException here instead of taking the missing-id path.
      MaterialButton btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btnLike;
      MaterialButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.layoutCriteria;
      LinearLayout layoutCriteria = ViewBindings.findChildViewById(rootView, id);
      if (layoutCriteria == null) {
        break missingId;
      }

      id = R.id.layoutManager;
      TextView layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.redirectComposeView;
      ComposeView redirectComposeView = ViewBindings.findChildViewById(rootView, id);
      if (redirectComposeView == null) {
        break missingId;
      }

      id = R.id.reviewItem;
      View reviewItem = ViewBindings.findChildViewById(rootView, id);
      if (reviewItem == null) {
        break missingId;
      }

      id = R.id.textCity;
      TextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.toggleArrow;
      ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }

      id = R.id.txtExperience;
      TextView txtExperience = ViewBindings.findChildViewById(rootView, id);
      if (txtExperience == null) {
        break missingId;
      }

      id = R.id.txtExperienceLabel;
      TextView txtExperienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtExperienceLabel == null) {
        break missingId;
      }

      id = R.id.txtRespond;
      TextView txtRespond = ViewBindings.findChildViewById(rootView, id);
      if (txtRespond == null) {
        break missingId;
      }

      id = R.id.txtReviewAdvantage;
      TextView txtReviewAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewAdvantage == null) {
        break missingId;
      }

      id = R.id.txtReviewComment;
      TextView txtReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewComment == null) {
        break missingId;
      }

      id = R.id.txtReviewExperience;
      TextView txtReviewExperience = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewExperience == null) {
        break missingId;
      }

      id = R.id.txtReviewLimitations;
      TextView txtReviewLimitations = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewLimitations == null) {
        break missingId;
      }

      // The lbl and toggle lookups run after all the txt lookups. Their absence is reported only
      // when every earlier view was present.
      id = R.id.lblReviewComment;
      TextView lblReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (lblReviewComment == null) {
        break missingId;
      }

      id = R.id.lblReviewExperience;
      TextView lblReviewExperience = ViewBindings.findChildViewById(rootView, id);
      if (lblReviewExperience == null) {
        break missingId;
      }

      id = R.id.lblReviewNegative;
      TextView lblReviewNegative = ViewBindings.findChildViewById(rootView, id);
      if (lblReviewNegative == null) {
        break missingId;
      }

      id = R.id.lblReviewPositive;
      TextView lblReviewPositive = ViewBindings.findChildViewById(rootView, id);
      if (lblReviewPositive == null) {
        break missingId;
      }

      id = R.id.toggleDetails;
      TextView toggleDetails = ViewBindings.findChildViewById(rootView, id);
      if (toggleDetails == null) {
        break missingId;
      }

      id = R.id.toggleExpand;
      TextView toggleExpand = ViewBindings.findChildViewById(rootView, id);
      if (toggleExpand == null) {
        break missingId;
      }

      id = R.id.vipContainer;
      FrameLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.yaLogo;
      ImageView yaLogo = ViewBindings.findChildViewById(rootView, id);
      if (yaLogo == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast requires the root itself to
      // be a ConstraintLayout.
      return new ReviewItemBinding((ConstraintLayout) rootView, btnDislike, btnLike, layoutCriteria, layoutManager, mediaRecyclerView, redirectComposeView, reviewItem, textCity, textDate, textName, toggleArrow, txtExperience, txtExperienceLabel, txtRespond, txtReviewAdvantage, txtReviewComment, txtReviewExperience, txtReviewLimitations, lblReviewComment, lblReviewExperience, lblReviewNegative, lblReviewPositive, toggleDetails, toggleExpand, vipContainer, yaLogo);
    }
    // getResourceName turns the numeric id left by the failing lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
