/*
 * Gives typed access to the review layout: a FrameLayout root and six required children. They
 * cover the rating bar, the content and answers blocks, the answers count, the date and the user
 * name. Three inflate overloads funnel into one that inflates unattached, adds the view to parent
 * when asked, and calls bind. bind resolves the six children by id, or throws naming the first one
 * missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the review layout (the review card of ReviewItemView): a FrameLayout root and the views
 * answersCountText, answersLayout, contentLayout, dateText, ratingBar, userNameText.
 */
public final class ReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answersCountText;

  @NonNull
  public final LinearLayout answersLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView userNameText;

  private ReviewBinding(@NonNull FrameLayout rootView, @NonNull TextView answersCountText, @NonNull LinearLayout answersLayout, @NonNull LinearLayout contentLayout, @NonNull TextView dateText, @NonNull RatingBar ratingBar, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.answersCountText = answersCountText;
    this.answersLayout = answersLayout;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.ratingBar = ratingBar;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the card's root in the XML are dropped and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the card into parent (the view that hosts it).
   */
  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This overload always attaches, so parent must not be null here: addView is called on it.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card view itself rather than parent, which is
    // what bind and getRoot need.
    View root = inflater.inflate(R.layout.review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, ending with userNameText. id holds the
      // one being tried, and that is what the message reports if the lookup returns null.
      id = R.id.answersCountText;
      TextView answersCountText = ViewBindings.findChildViewById(rootView, id);
      if (answersCountText == null) {
        break missingId;
      }

      id = R.id.answersLayout;
      LinearLayout answersLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Built only after all six children are found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ReviewBinding((FrameLayout) rootView, answersCountText, answersLayout, contentLayout, dateText, ratingBar, userNameText);
    }
    // The message gives the full resource name of the missing id, so it can be matched to the
    // layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
