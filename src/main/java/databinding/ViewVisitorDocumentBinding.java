/*
 * Wraps an inflated view_visitor_document layout, holding its LinearLayout root, four TextViews, a
 * MaterialButton and a plain View named infoRow. The inflate overloads build the tree and hand it
 * to bind. Bind looks up the six children by ID in sequence and creates the binding only if all
 * are present; the first absent one stops the sequence and raises an exception naming its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_visitor_document layout: a LinearLayout root and the views dateText, infoRow, retryButton, subtitleText, timeText, titleText.
 */
public final class ViewVisitorDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as plain View, so whatever view carries this ID is accepted without a type check.
   */
  @NonNull
  public final View infoRow;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ViewVisitorDocumentBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull View infoRow, @NonNull MaterialButton retryButton, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.infoRow = infoRow;
    this.retryButton = retryButton;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisitorDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisitorDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false gives back the layout root, which bind expects; attaching is manual and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_visitor_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisitorDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, skipping construction and leaving id
    // at the missing ID.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.infoRow;
      // Unlike the other lookups, this one cannot throw ClassCastException because the target type
      // is View.
      View infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewVisitorDocumentBinding((LinearLayout) rootView, dateText, infoRow, retryButton, subtitleText, timeText, titleText);
    }
    // The message uses the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
