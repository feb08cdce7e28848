/*
 * Binds the discussion_item layout, a LinearLayout root with four TextViews. Both inflate
 * overloads end in bind, which looks up textViewAnswers, textViewComment, textViewDate and
 * textViewUserName in that order. The binding is created only after all four are found. Otherwise
 * a NullPointerException names the first ID in that order that is missing, and the later lookups
 * are skipped.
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
 * Binding for the discussion_item layout: a LinearLayout root and the views textViewAnswers, textViewComment, textViewDate, textViewUserName.
 */
public final class DiscussionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAnswers;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewUserName;

  private DiscussionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAnswers, @NonNull TextView textViewComment, @NonNull TextView textViewDate, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.textViewAnswers = textViewAnswers;
    this.textViewComment = textViewComment;
    this.textViewDate = textViewDate;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the item root itself, not the parent.
    View root = inflater.inflate(R.layout.discussion_item, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is how every missing view reaches the throw. id always
    // holds the ID of the most recent lookup, which is the one that failed.
    missingId: {
      id = R.id.textViewAnswers;
      TextView textViewAnswers = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnswers == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      // If the view with this ID is some other class than TextView, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      // This is the last lookup. If only textViewUserName is missing, the other three have already
      // been found and are discarded when the exception is thrown.
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; constructor arguments follow the same order
      // as the lookups.
      return new DiscussionItemBinding((LinearLayout) rootView, textViewAnswers, textViewComment, textViewDate, textViewUserName);
    }
    // Formats the failed ID as a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
