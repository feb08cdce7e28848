/*
 * Wraps an inflated edms_request_form tree and exposes eleven parts: three buttons, a checkbox, an
 * error container, an input view, three text views, a view flipper and a nested binding for an
 * included layout. bind looks the parts up in a fixed order. The included layout is found as a
 * plain view and handed to EdmsRequestDoneBinding.bind, so this binding also depends on that
 * layout's own required button. Any absent view makes bind throw, so a constructed binding holds
 * every reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the edms_request_form layout: a LinearLayout root and the views btnBack, btnCancel, btnSubmit, checkbox, errorView, includeDoneLayout, textInputLayoutView, tvEdoOfferInfo, tvError, tvTitle, viewFlipper.
 */
public final class EdmsRequestFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout errorView;

  /**
   * A child binding rather than a view; its root is the included view, and its btnDone is reached
   * through it.
   */
  @NonNull
  public final EdmsRequestDoneBinding includeDoneLayout;

  @NonNull
  public final TextInputLayoutView textInputLayoutView;

  @NonNull
  public final TextView tvEdoOfferInfo;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private EdmsRequestFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit, @NonNull CheckBox checkbox, @NonNull LinearLayout errorView, @NonNull EdmsRequestDoneBinding includeDoneLayout, @NonNull TextInputLayoutView textInputLayoutView, @NonNull TextView tvEdoOfferInfo, @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.errorView = errorView;
    this.includeDoneLayout = includeDoneLayout;
    this.textInputLayoutView = textInputLayoutView;
    this.tvEdoOfferInfo = tvEdoOfferInfo;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdmsRequestFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdmsRequestFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the form root rather than the parent, because attaching is done separately below.
    View root = inflater.inflate(R.layout.edms_request_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdmsRequestFormBinding bind(@NonNull View rootView) {
    // Reassigned before each search, so the throw after the block names the lookup that failed.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.includeDoneLayout;
      // Fetched as a plain View and not cast; it is handed to the nested bind below.
      View includeDoneLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeDoneLayoutView == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException naming btnDone if the included layout
      // lacks it, or a ClassCastException if the included root is not a LinearLayout. Either error
      // happens before textInputLayoutView and the later views are checked.
      EdmsRequestDoneBinding includeDoneLayout = EdmsRequestDoneBinding.bind(includeDoneLayoutView);

      id = R.id.textInputLayoutView;
      TextInputLayoutView textInputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutView == null) {
        break missingId;
      }

      id = R.id.tvEdoOfferInfo;
      TextView tvEdoOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEdoOfferInfo == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout, or the cast throws ClassCastException.
      return new EdmsRequestFormBinding((LinearLayout) rootView, btnBack, btnCancel, btnSubmit, checkbox, errorView, includeDoneLayout, textInputLayoutView, tvEdoOfferInfo, tvError, tvTitle, viewFlipper);
    }
    // Reached only through a break, when id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
