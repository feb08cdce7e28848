/*
 * Binds a review list row with six required children: date, fullText, imagesBlock,
 * imagesContainer, ratingBar and userName. bind looks them up in that order and stops at the first
 * one missing, throwing with its resource name. When all are present it builds the binding around
 * the LinearLayout root. Both inflate overloads create the tree and pass it straight to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_review layout: a LinearLayout root and the views date, fullText, imagesBlock, imagesContainer, ratingBar, userName.
 */
public final class ItemListReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fullText;

  /**
   * Declared as an ImageView; bind fails with ClassCastException if the layout puts another view
   * type under R.id.imagesBlock.
   */
  @NonNull
  public final ImageView imagesBlock;

  /**
   * A LinearLayout below the root. findChildViewById skips the root itself, so this id must be on
   * a descendant.
   */
  @NonNull
  public final LinearLayout imagesContainer;

  /**
   * A platform RatingBar; this binding only holds the reference and sets no rating.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView userName;

  private ItemListReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView fullText, @NonNull ImageView imagesBlock, @NonNull LinearLayout imagesContainer, @NonNull RatingBar ratingBar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.date = date;
    this.fullText = fullText;
    this.imagesBlock = imagesBlock;
    this.imagesContainer = imagesContainer;
    this.ratingBar = ratingBar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // date is looked up first, so a layout missing several ids reports this one.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fullText;
      TextView fullText = ViewBindings.findChildViewById(rootView, id);
      if (fullText == null) {
        break missingId;
      }

      id = R.id.imagesBlock;
      ImageView imagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (imagesBlock == null) {
        break missingId;
      }

      id = R.id.imagesContainer;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root cast fails with ClassCastException if it
      // is not a LinearLayout.
      return new ItemListReviewBinding((LinearLayout) rootView, date, fullText, imagesBlock, imagesContainer, ratingBar, userName);
    }
    // Converts the failing id to its resource name so the error names the missing view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
