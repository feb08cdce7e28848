/*
 * Binds a rating-criterion row holding an EditText and a CheckBox under a LinearLayout root.
 * inflate always goes through bind, which checks commentInput and then criterionCheckBox. bind
 * throws naming the first absent id, or returns the binding when both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_rate_criterion layout: a LinearLayout root and the views commentInput, criterionCheckBox.
 */
public final class ItemListRateCriterionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is bound; nothing here reads its text or links it to the checkbox.
   */
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final CheckBox criterionCheckBox;

  private ItemListRateCriterionBinding(@NonNull LinearLayout rootView, @NonNull EditText commentInput, @NonNull CheckBox criterionCheckBox) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.criterionCheckBox = criterionCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRateCriterionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRateCriterionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_rate_criterion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRateCriterionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both ids are missing the error names commentInput.
      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.criterionCheckBox;
      CheckBox criterionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (criterionCheckBox == null) {
        break missingId;
      }

      // Reached only with both views found; the cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new ItemListRateCriterionBinding((LinearLayout) rootView, commentInput, criterionCheckBox);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
