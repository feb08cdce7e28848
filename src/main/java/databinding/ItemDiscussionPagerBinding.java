/*
 * Wraps one inflated item_discussion_pager layout: the answer count, date and user name text
 * views, the expandAnswersButton, and a nested FirstAnswerBinding. Callers either inflate or bind.
 * bind checks that every required child exists under the root, in a fixed order, and only then
 * builds the immutable holder; getRoot returns the LinearLayout root.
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
 * Binding for the item_discussion_pager layout: a LinearLayout root and the views answersCount, date, expandAnswersButton, firstAnswer, userName.
 */
public final class ItemDiscussionPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answersCount;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton expandAnswersButton;

  @NonNull
  public final FirstAnswerBinding firstAnswer;

  @NonNull
  public final TextView userName;

  private ItemDiscussionPagerBinding(@NonNull LinearLayout rootView, @NonNull TextView answersCount, @NonNull TextView date, @NonNull MaterialButton expandAnswersButton, @NonNull FirstAnswerBinding firstAnswer, @NonNull TextView userName) {
    this.rootView = rootView;
    this.answersCount = answersCount;
    this.date = date;
    this.expandAnswersButton = expandAnswersButton;
    this.firstAnswer = firstAnswer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true the view is added to the parent
    // explicitly, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_discussion_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionPagerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to that
    // view. The order is answersCount, date, expandAnswersButton, firstAnswer, userName, so a
    // layout missing both date and userName reports date.
    missingId: {
      id = R.id.answersCount;
      TextView answersCount = ViewBindings.findChildViewById(rootView, id);
      if (answersCount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expandAnswersButton;
      MaterialButton expandAnswersButton = ViewBindings.findChildViewById(rootView, id);
      if (expandAnswersButton == null) {
        break missingId;
      }

      id = R.id.firstAnswer;
      View firstAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswerView == null) {
        break missingId;
      }
      // The nested binding is built from the firstAnswer view and runs its own checks here, so a
      // failure inside it surfaces before userName is checked.
      FirstAnswerBinding firstAnswer = FirstAnswerBinding.bind(firstAnswerView);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type fails with
      // ClassCastException even when every child was found.
      return new ItemDiscussionPagerBinding((LinearLayout) rootView, answersCount, date, expandAnswersButton, firstAnswer, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
