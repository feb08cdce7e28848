/*
 * Gives the rate-us screen typed access to its root LinearLayout and seven children: a send
 * button, three text views, an edit field, a rating bar and a toolbar. The inflate overloads
 * create the tree from the activity_rate_us layout and delegate to bind, which looks each child up
 * by id and returns an instance only after all seven resolve. A missing child stops binding with a
 * NullPointerException, so the public fields are non-null in any binding that is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_rate_us layout: a LinearLayout root and the views buttonSendReview, chatInfo, editComment, hintText, ratingBar, titleText, toolbar.
 */
public final class ActivityRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSendReview;

  @NonNull
  public final TextView chatInfo;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRateUsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSendReview, @NonNull TextView chatInfo, @NonNull EditText editComment, @NonNull TextView hintText, @NonNull RatingBar ratingBar, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSendReview = buttonSendReview;
    this.chatInfo = chatInfo;
    this.editComment = editComment;
    this.hintText = hintText;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the
    // three-argument overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSendReview;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, and
      // the result is cast to the declared type at this assignment, so a view of another class
      // under this id raises ClassCastException instead of breaking out.
      MaterialButton buttonSendReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReview == null) {
        break missingId;
      }

      id = R.id.chatInfo;
      TextView chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out; the cast assumes the layout's top
      // view is a LinearLayout.
      return new ActivityRateUsBinding((LinearLayout) rootView, buttonSendReview, chatInfo, editComment, hintText, ratingBar, titleText, toolbar);
    }
    // getResourceName turns the int id left by the failed step into its full package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
