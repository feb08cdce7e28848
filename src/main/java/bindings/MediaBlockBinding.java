/*
 * Gives typed access to the media_block layout: a LinearLayout root with eight required children.
 * They include the rating bar, the answers row and count, a RecyclerView, and the title, user name
 * and date texts. inflate inflates the layout unattached, adds it to parent when attachToParent is
 * true, and hands it to bind. bind resolves each child by id and returns a binding only when all
 * eight exist; the first one missing ends the method with a NullPointerException naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the media_block layout: a LinearLayout root and the views answersCountText, answersLayout, contentLayout, dateText, ratingBar, recyclerView, titleText, userNameText.
 */
public final class MediaBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * Private, so instances come only from bind, and each field holds the non-null view found there.
   */
  private MediaBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView answersCountText, @NonNull LinearLayout answersLayout, @NonNull LinearLayout contentLayout, @NonNull TextView dateText, @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.answersCountText = answersCountText;
    this.answersLayout = answersLayout;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only provides layout params to the inflater; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.media_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBlockBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in alphabetical order of their ids, and the first null breaks out
    // with id set to it. For example, with ratingBar and titleText both absent, the message names
    // ratingBar.
    missingId: {
      id = R.id.answersCountText;
      TextView answersCountText = ViewBindings.findChildViewById(rootView, id);
      if (answersCountText == null) {
        break missingId;
      }

      id = R.id.answersLayout;
      // The result type is taken from the variable, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of returning null.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; the root itself must be a LinearLayout or the
      // cast throws.
      return new MediaBlockBinding((LinearLayout) rootView, answersCountText, answersLayout, contentLayout, dateText, ratingBar, recyclerView, titleText, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
