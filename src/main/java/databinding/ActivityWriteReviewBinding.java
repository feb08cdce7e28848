/*
 * Binds the write-review form: a root LinearLayout holding twenty-one child views, among them
 * three buttons, seven TextInputLayoutView inputs, three LinearLayout sections, a RadioGroup, a
 * photo RecyclerView, a NestedScrollView, four TextViews and a toolbar. Callers obtain an instance
 * through inflate or bind; inflate produces the tree from activity_write_review and passes it on.
 * bind walks the twenty-one ids in the order the fields are declared and constructs the binding
 * only when each is found, throwing a NullPointerException that names the first missing id
 * otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the activity_write_review layout: a LinearLayout root and the views buttonPickPhotoFirst, buttonPickPhotoSecond, buttonSendReview, inputAdvantages, inputBoughtFor, inputCity, inputComment, inputDisadvantages, inputEmail, inputName, layoutCriteria, layoutExperience, radioGroupExperience, recyclerViewPhotos, requestStateView, scrollView, textViewCriteriaError, textViewDisclaimer, textViewError, textViewPickPhoto, toolbar.
 */
public final class ActivityWriteReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPickPhotoFirst;

  @NonNull
  public final MaterialButton buttonPickPhotoSecond;

  @NonNull
  public final MaterialButton buttonSendReview;

  /**
   * TextInputLayoutView comes from the app's ui.base package; bind needs only that this id
   * resolves to an instance of it, and this class calls nothing on it.
   */
  @NonNull
  public final TextInputLayoutView inputAdvantages;

  @NonNull
  public final TextInputLayoutView inputBoughtFor;

  @NonNull
  public final TextInputLayoutView inputCity;

  @NonNull
  public final TextInputLayoutView inputComment;

  @NonNull
  public final TextInputLayoutView inputDisadvantages;

  @NonNull
  public final TextInputLayoutView inputEmail;

  @NonNull
  public final TextInputLayoutView inputName;

  @NonNull
  public final LinearLayout layoutCriteria;

  @NonNull
  public final LinearLayout layoutExperience;

  @NonNull
  public final RadioGroup radioGroupExperience;

  @NonNull
  public final RecyclerView recyclerViewPhotos;

  /**
   * requestStateView is typed as a plain LinearLayout, so its contents are not bound here and must
   * be reached through it.
   */
  @NonNull
  public final LinearLayout requestStateView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewCriteriaError;

  @NonNull
  public final TextView textViewDisclaimer;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewPickPhoto;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Twenty-two parameters, root first, in the same order as the fields and the lookups in bind; a
   * reorder here must be matched in the call at the end of bind, because several parameters share
   * a type and a mismatched order would still compile.
   */
  private ActivityWriteReviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonPickPhotoFirst, @NonNull MaterialButton buttonPickPhotoSecond, @NonNull MaterialButton buttonSendReview, @NonNull TextInputLayoutView inputAdvantages, @NonNull TextInputLayoutView inputBoughtFor, @NonNull TextInputLayoutView inputCity, @NonNull TextInputLayoutView inputComment, @NonNull TextInputLayoutView inputDisadvantages, @NonNull TextInputLayoutView inputEmail, @NonNull TextInputLayoutView inputName, @NonNull LinearLayout layoutCriteria, @NonNull LinearLayout layoutExperience, @NonNull RadioGroup radioGroupExperience, @NonNull RecyclerView recyclerViewPhotos, @NonNull LinearLayout requestStateView, @NonNull NestedScrollView scrollView, @NonNull TextView textViewCriteriaError, @NonNull TextView textViewDisclaimer, @NonNull TextView textViewError, @NonNull TextView textViewPickPhoto, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPickPhotoFirst = buttonPickPhotoFirst;
    this.buttonPickPhotoSecond = buttonPickPhotoSecond;
    this.buttonSendReview = buttonSendReview;
    this.inputAdvantages = inputAdvantages;
    this.inputBoughtFor = inputBoughtFor;
    this.inputCity = inputCity;
    this.inputComment = inputComment;
    this.inputDisadvantages = inputDisadvantages;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.layoutCriteria = layoutCriteria;
    this.layoutExperience = layoutExperience;
    this.radioGroupExperience = radioGroupExperience;
    this.recyclerViewPhotos = recyclerViewPhotos;
    this.requestStateView = requestStateView;
    this.scrollView = scrollView;
    this.textViewCriteriaError = textViewCriteriaError;
    this.textViewDisclaimer = textViewDisclaimer;
    this.textViewError = textViewError;
    this.textViewPickPhoto = textViewPickPhoto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are dropped and the
    // three-argument overload never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so LayoutParams match parent's type; the manual addView then
    // attaches the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so on any break id names the view that failed; the
      // walk stops there and later views are not checked.
      id = R.id.buttonPickPhotoFirst;
      // findChildViewById searches only rootView's descendants and casts the match to the declared
      // type at this assignment, so a wrong class under this id throws ClassCastException, not the
      // missing-view error.
      MaterialButton buttonPickPhotoFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickPhotoFirst == null) {
        break missingId;
      }

      id = R.id.buttonPickPhotoSecond;
      MaterialButton buttonPickPhotoSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickPhotoSecond == null) {
        break missingId;
      }

      id = R.id.buttonSendReview;
      MaterialButton buttonSendReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReview == null) {
        break missingId;
      }

      id = R.id.inputAdvantages;
      // Seven inputs share the TextInputLayoutView type, so only their ids tell them apart;
      // swapping two ids in the layout would swap fields without any error from bind.
      TextInputLayoutView inputAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (inputAdvantages == null) {
        break missingId;
      }

      id = R.id.inputBoughtFor;
      TextInputLayoutView inputBoughtFor = ViewBindings.findChildViewById(rootView, id);
      if (inputBoughtFor == null) {
        break missingId;
      }

      id = R.id.inputCity;
      TextInputLayoutView inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputComment;
      TextInputLayoutView inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.inputDisadvantages;
      TextInputLayoutView inputDisadvantages = ViewBindings.findChildViewById(rootView, id);
      if (inputDisadvantages == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayoutView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayoutView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.layoutCriteria;
      // layoutCriteria, layoutExperience and requestStateView are all LinearLayout, so a layout
      // edit that turns one into another ViewGroup type breaks binding with ClassCastException at
      // its lookup.
      LinearLayout layoutCriteria = ViewBindings.findChildViewById(rootView, id);
      if (layoutCriteria == null) {
        break missingId;
      }

      id = R.id.layoutExperience;
      LinearLayout layoutExperience = ViewBindings.findChildViewById(rootView, id);
      if (layoutExperience == null) {
        break missingId;
      }

      id = R.id.radioGroupExperience;
      // radioGroupExperience is resolved independently of layoutExperience; bind does not check
      // that one sits inside the other.
      RadioGroup radioGroupExperience = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupExperience == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhotos;
      // recyclerViewPhotos is only found here; no adapter or layout manager is set by this class.
      RecyclerView recyclerViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhotos == null) {
        break missingId;
      }

      id = R.id.requestStateView;
      LinearLayout requestStateView = ViewBindings.findChildViewById(rootView, id);
      if (requestStateView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewCriteriaError;
      TextView textViewCriteriaError = ViewBindings.findChildViewById(rootView, id);
      if (textViewCriteriaError == null) {
        break missingId;
      }

      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewPickPhoto;
      TextView textViewPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the unchecked cast requires the
      // layout's top view to be a LinearLayout.
      return new ActivityWriteReviewBinding((LinearLayout) rootView, buttonPickPhotoFirst, buttonPickPhotoSecond, buttonSendReview, inputAdvantages, inputBoughtFor, inputCity, inputComment, inputDisadvantages, inputEmail, inputName, layoutCriteria, layoutExperience, radioGroupExperience, recyclerViewPhotos, requestStateView, scrollView, textViewCriteriaError, textViewDisclaimer, textViewError, textViewPickPhoto, toolbar);
    }
    // For example, with every view present except textViewError, the walk passes
    // textViewDisclaimer, breaks at textViewError, and the message ends with id/textViewError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
