/*
 * Wraps one inflated item_discussion layout and exposes its text views, the answersLayout
 * container and a nested FirstAnswerBinding for the firstAnswer view. Creation runs from inflate
 * to bind. bind looks up six ids in a fixed order below the root and stops at the first one that
 * is absent. Only when all six are present does it cast the root to LinearLayout and store the
 * references. An instance holds no state beyond these final view references.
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
 * Binding for the item_discussion layout: a LinearLayout root and the views answersCount, answersLayout, comment, date, firstAnswer, userName.
 */
public final class ItemDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answersCount;

  @NonNull
  public final LinearLayout answersLayout;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final FirstAnswerBinding firstAnswer;

  @NonNull
  public final TextView userName;

  private ItemDiscussionBinding(@NonNull LinearLayout rootView, @NonNull TextView answersCount, @NonNull LinearLayout answersLayout, @NonNull TextView comment, @NonNull TextView date, @NonNull FirstAnswerBinding firstAnswer, @NonNull TextView userName) {
    this.rootView = rootView;
    this.answersCount = answersCount;
    this.answersLayout = answersLayout;
    this.comment = comment;
    this.date = date;
    this.firstAnswer = firstAnswer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Because addView is called
    // explicitly afterwards, a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run answersCount, answersLayout, comment, date, firstAnswer, userName. id is
    // reassigned just before each search, so breaking out leaves it on the first missing view; for
    // example, if comment and date are both absent, the error names comment.
    missingId: {
      id = R.id.answersCount;
      TextView answersCount = ViewBindings.findChildViewById(rootView, id);
      if (answersCount == null) {
        break missingId;
      }

      id = R.id.answersLayout;
      LinearLayout answersLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersLayout == null) {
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

      id = R.id.firstAnswer;
      View firstAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswerView == null) {
        break missingId;
      }
      // The firstAnswer view is handed to FirstAnswerBinding.bind, which resolves its own
      // children. Anything it throws propagates from here before userName is looked up.
      FirstAnswerBinding firstAnswer = FirstAnswerBinding.bind(firstAnswerView);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemDiscussionBinding((LinearLayout) rootView, answersCount, answersLayout, comment, date, firstAnswer, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
