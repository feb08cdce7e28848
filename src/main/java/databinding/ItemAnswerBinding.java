/*
 * Gives callers typed access to the six child views of the item_answer layout: a nested
 * LinearLayout, four text views and a MaterialButton. Either inflate overload produces the view
 * tree and passes it to bind. bind checks the children in declaration order and builds the binding
 * only if all six are present. Otherwise it throws, naming the first child that could not be
 * found.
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
 * Binding for the item_answer layout: a LinearLayout root and the views answerContainer, comment, date, parentUserName, replyButton, userName.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView parentUserName;

  @NonNull
  public final MaterialButton replyButton;

  @NonNull
  public final TextView userName;

  /**
   * All seven references are set once here and never reassigned.
   */
  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answerContainer, @NonNull TextView comment, @NonNull TextView date, @NonNull TextView parentUserName, @NonNull MaterialButton replyButton, @NonNull TextView userName) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.comment = comment;
    this.date = date;
    this.parentUserName = parentUserName;
    this.replyButton = replyButton;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from, so the
    // caller must attach the returned root and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens in the addView call below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if answerContainer and comment are found but date is absent, id equals R.id.date
    // when the break fires. The message then names date, even if userName is also missing.
    missingId: {
      id = R.id.answerContainer;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.parentUserName;
      TextView parentUserName = ViewBindings.findChildViewById(rootView, id);
      if (parentUserName == null) {
        break missingId;
      }

      id = R.id.replyButton;
      MaterialButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemAnswerBinding((LinearLayout) rootView, answerContainer, comment, date, parentUserName, replyButton, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name, in package:id/entry form, to the fixed message
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
