/*
 * Gives typed access to the progress bar and two text views of the criterion_item layout. bind
 * searches for them in a fixed order: progressBarCriterion, tvCriterionTitle, then
 * tvCriterionValue. It stops at the first miss and reports it by resource name. On success the
 * LinearLayout root and all three views are stored in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the criterion_item layout: a LinearLayout root and the views progressBarCriterion, tvCriterionTitle, tvCriterionValue.
 */
public final class CriterionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarCriterion;

  @NonNull
  public final TextView tvCriterionTitle;

  @NonNull
  public final TextView tvCriterionValue;

  private CriterionItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBarCriterion, @NonNull TextView tvCriterionTitle, @NonNull TextView tvCriterionValue) {
    this.rootView = rootView;
    this.progressBarCriterion = progressBarCriterion;
    this.tvCriterionTitle = tvCriterionTitle;
    this.tvCriterionValue = tvCriterionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriterionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriterionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true, then added by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.criterion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriterionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, so after a break it names exactly the view that
    // was not found; with tvCriterionTitle missing, tvCriterionValue is never looked up.
    missingId: {
      id = R.id.progressBarCriterion;
      ProgressBar progressBarCriterion = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCriterion == null) {
        break missingId;
      }

      id = R.id.tvCriterionTitle;
      TextView tvCriterionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCriterionTitle == null) {
        break missingId;
      }

      id = R.id.tvCriterionValue;
      TextView tvCriterionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCriterionValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all three children are found, so
      // a missing child is reported before a wrong root type.
      return new CriterionItemBinding((LinearLayout) rootView, progressBarCriterion, tvCriterionTitle, tvCriterionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
