/*
 * Binds the write_comment_dialog layout to two typed TextView references. Inflation and binding
 * share one path: the inflate overloads produce the root view and hand it to bind, which finds
 * message, then tvMessage, and only then builds the binding.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the write_comment_dialog layout: a LinearLayout root and the views message, tvMessage.
 */
public final class WriteCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvMessage;

  private WriteCommentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.message = message;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created standalone, without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does any attaching, and it throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.write_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteCommentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message is checked before tvMessage, so when both are absent the exception names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new WriteCommentDialogBinding((LinearLayout) rootView, message, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
