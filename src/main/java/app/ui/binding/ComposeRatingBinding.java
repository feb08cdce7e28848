/*
 * Binds a ConstraintLayout-rooted layout that combines a Compose host, a star rating bar, a
 * horizontal scroll area, and title and subtitle texts held as both TextView and
 * AppCompatTextView. It also holds four nested sections (price, action, review and footer), each
 * wrapped in its own binding class. inflate builds the compose_rating layout and delegates to
 * bind. bind resolves seventeen children in a fixed order and throws on the first missing id. The
 * object keeps only these final view references and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;

import ru.cynetro.vseinstrumenti.R;

public final class ComposeRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the view with id rating_icon.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A binding over the included price_block view rather than a view itself; the section's children
   * are reached through its own fields.
   */
  @NonNull
  public final PriceBlockBinding priceBlock;

  @NonNull
  public final ActionBlockBinding actionBlock;

  @NonNull
  public final ReviewBlockBinding reviewBlock;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Bound to id rating_title. titleAppCompat uses the separate id titleAppCompat, so the two
   * fields are distinct views.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView titleAppCompat;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView subtitleAppCompat;

  /**
   * Binding of the footer view, which is looked up last, so every earlier view must already have
   * been found before footer is checked.
   */
  @NonNull
  public final FooterBinding footer;

  private ComposeRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull PriceBlockBinding priceBlock, @NonNull ActionBlockBinding actionBlock,
      @NonNull ReviewBlockBinding reviewBlock, @NonNull LinearLayout firstLinear,
      @NonNull LinearLayout secondLinear, @NonNull ScaleRatingBar ratingBar,
      @NonNull HorizontalScrollView scrollView, @NonNull FrameLayout frameLayout2,
      @NonNull TextView titleText, @NonNull AppCompatTextView titleAppCompat,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView subtitleAppCompat,
      @NonNull FooterBinding footer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.priceBlock = priceBlock;
    this.actionBlock = actionBlock;
    this.reviewBlock = reviewBlock;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.frameLayout2 = frameLayout2;
    this.titleText = titleText;
    this.titleAppCompat = titleAppCompat;
    this.subtitleText = subtitleText;
    this.subtitleAppCompat = subtitleAppCompat;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the attach flag forced to false, so a non-null parent only supplies layout
   * params. The root is then added by hand when attachToParent is true. Either way, getRoot of the
   * returned binding is the inflated view.
   */
  @NonNull
  public static ComposeRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_rating, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each nested binding is created as soon as its container is found. For example,
    // PriceBlockBinding.bind runs before action_block is even searched.
    missingId: {
      id = R.id.compose_container;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.price_block;
      View priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }
      PriceBlockBinding binding_priceBlock = PriceBlockBinding.bind(priceBlock);

      id = R.id.action_block;
      View actionBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionBlock == null) {
        break missingId;
      }
      ActionBlockBinding binding_actionBlock = ActionBlockBinding.bind(actionBlock);

      id = R.id.review_block;
      View reviewBlock = ViewBindings.findChildViewById(rootView, id);
      if (reviewBlock == null) {
        break missingId;
      }
      ReviewBlockBinding binding_reviewBlock = ReviewBlockBinding.bind(reviewBlock);

      id = R.id.first_linear;
      LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.second_linear;
      LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.frame_layout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleAppCompat;
      AppCompatTextView titleAppCompat = ViewBindings.findChildViewById(rootView, id);
      if (titleAppCompat == null) {
        break missingId;
      }

      id = R.id.rating_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitleAppCompat;
      AppCompatTextView subtitleAppCompat = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAppCompat == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // The root is cast to ConstraintLayout only after all seventeen lookups pass, so a wrong
      // root type shows up as ClassCastException rather than as the missing-id message.
      return new ComposeRatingBinding((ConstraintLayout) rootView, composeView, frameLayout,
          imageView, linearLayout, binding_priceBlock, binding_actionBlock, binding_reviewBlock,
          firstLinear, secondLinear, ratingBar, scrollView, frameLayout2, titleText, titleAppCompat,
          subtitleText, subtitleAppCompat, binding_footer);
    }
    // Example: with every view up to scroll_view present but frame_layout2 absent, id holds
    // R.id.frame_layout2 here. getResourceName then yields a name ending in id/frame_layout2 for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
