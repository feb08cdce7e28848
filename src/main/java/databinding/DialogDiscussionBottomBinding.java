/*
 * Gives typed access to the views of the dialog_discussion_bottom layout: two buttons, a
 * RecyclerView and two text views under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves answerButton, answersRecyclerView, date, showAllButton and userName in that
 * order. It throws naming the first one not found. The binding holds the views only; the
 * RecyclerView gets no adapter or layout manager here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_discussion_bottom layout: a LinearLayout root and the views answerButton, answersRecyclerView, date, showAllButton, userName.
 */
public final class DialogDiscussionBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton answerButton;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton showAllButton;

  @NonNull
  public final TextView userName;

  private DialogDiscussionBottomBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton answerButton, @NonNull RecyclerView answersRecyclerView, @NonNull TextView date, @NonNull MaterialButton showAllButton, @NonNull TextView userName) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.answersRecyclerView = answersRecyclerView;
    this.date = date;
    this.showAllButton = showAllButton;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscussionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscussionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added explicitly below, so attachToParent alone
    // decides whether it joins parent.
    View root = inflater.inflate(R.layout.dialog_discussion_bottom, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscussionBottomBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups share the throw after the block; id is reassigned before each, so if date
    // is missing the message names date, and showAllButton and userName are not searched.
    missingId: {
      id = R.id.answerButton;
      MaterialButton answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.answersRecyclerView;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Constructed only after all five children are found; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new DialogDiscussionBottomBinding((LinearLayout) rootView, answerButton, answersRecyclerView, date, showAllButton, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
