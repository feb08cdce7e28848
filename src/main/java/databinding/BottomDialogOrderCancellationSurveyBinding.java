/*
 * Binds the order cancellation survey sheet: a RadioGroup of reasons, a close button, a
 * TextInputLayoutView comment field, a submit button and a title, all under a LinearLayout root.
 * Inflating produces the tree, and bind then resolves each child in field order. The first id that
 * cannot be found aborts binding with a NullPointerException naming it. A returned binding
 * therefore has all five fields set, and getRoot yields the view to host in the dialog.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the bottom_dialog_order_cancellation_survey layout: a LinearLayout root and the views cancellationReasonGroup, closeButton, commentInput, submitButton, title.
 */
public final class BottomDialogOrderCancellationSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup cancellationReasonGroup;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextInputLayoutView commentInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView title;

  private BottomDialogOrderCancellationSurveyBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup cancellationReasonGroup, @NonNull MaterialButton closeButton, @NonNull TextInputLayoutView commentInput, @NonNull MaterialButton submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancellationReasonGroup = cancellationReasonGroup;
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogOrderCancellationSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogOrderCancellationSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false takes layout params from parent without adding the view.
    // The explicit addView below handles attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_order_cancellation_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogOrderCancellationSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so id names whichever view failed. If
    // commentInput is missing, the group and close button are already found, the block exits with
    // id equal to R.id.commentInput, and the submit button and title are never looked up.
    missingId: {
      id = R.id.cancellationReasonGroup;
      RadioGroup cancellationReasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancellationReasonGroup == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentInput;
      // The comment field is a TextInputLayoutView, so the id must sit on that class and not on a
      // plain text field.
      TextInputLayoutView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root element of the bound view to be a LinearLayout.
      return new BottomDialogOrderCancellationSurveyBinding((LinearLayout) rootView, cancellationReasonGroup, closeButton, commentInput, submitButton, title);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
