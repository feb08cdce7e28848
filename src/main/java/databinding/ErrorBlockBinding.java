/*
 * Wraps the error_block layout, a LinearLayout root that contains the error layout as a nested
 * tree. The inflate overloads inflate and then call bind. bind finds the nested tree's root by the
 * error ID and delegates it to ErrorBinding.bind, so one call yields both bindings. Failure is
 * possible at either level.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the error_block layout: a LinearLayout root and the views error.
 */
public final class ErrorBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as an ErrorBinding rather than a View, so callers reach the retry button through
   * error.retryButton.
   */
  @NonNull
  public final ErrorBinding error;

  private ErrorBlockBinding(@NonNull LinearLayout rootView, @NonNull ErrorBinding error) {
    this.rootView = rootView;
    this.error = error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's own root for the cast in bind.
    View root = inflater.inflate(R.layout.error_block, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      // Kept as plain View because it becomes the root argument of the inner bind rather than a
      // field.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The inner bind casts this view to LinearLayout and requires a retryButton under it. If
      // that is not met, its own exception is thrown, naming retryButton rather than error.
      ErrorBinding error = ErrorBinding.bind(errorView);

      // Reached only when both the outer and the inner lookups succeeded.
      return new ErrorBlockBinding((LinearLayout) rootView, error);
    }
    // Names the error ID only when the nested tree's root itself is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
