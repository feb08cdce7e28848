/*
 * Binds the footer_row layout by looking up nine child views under a LinearLayout root in bind and
 * keeping them in final fields. The inflate overloads create the view tree and pass it to bind,
 * which searches the ids in field order and throws NullPointerException naming the first one
 * absent. Each result is assigned to its field's type, so a view found by id but of another class
 * fails with ClassCastException at that assignment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the footer_row layout: a LinearLayout root and the views actionButton, coverImage, pager, priceText, ratingBar, ratingLayout, reviewLayout, secondRatingBar, list.
 */
public final class FooterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Typed RatingBar like ratingBar and secondRatingBar, so the view with id ratingLayout must be a
   * RatingBar for bind to succeed; the three are separate lookups by distinct ids.
   */
  @NonNull
  public final RatingBar ratingLayout;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final RatingBar secondRatingBar;

  @NonNull
  public final RecyclerView list;

  private FooterRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView coverImage, @NonNull ViewPager2 pager, @NonNull TextView priceText, @NonNull RatingBar ratingBar, @NonNull RatingBar ratingLayout, @NonNull LinearLayout reviewLayout, @NonNull RatingBar secondRatingBar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.pager = pager;
    this.priceText = priceText;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.reviewLayout = reviewLayout;
    this.secondRatingBar = secondRatingBar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so attaching happens below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and kept on failure; e.g. if pager and list are both missing,
    // the block breaks at pager and the message names pager.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      // A view with this id but of a type other than RatingBar throws ClassCastException on this
      // assignment rather than being reported as missing.
      RatingBar ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.secondRatingBar;
      RatingBar secondRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (secondRatingBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so it can only fail once all nine children are
      // found.
      return new FooterRowBinding((LinearLayout) rootView, actionButton, coverImage, pager, priceText, ratingBar, ratingLayout, reviewLayout, secondRatingBar, list);
    }
    // getResourceName gives the readable name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
