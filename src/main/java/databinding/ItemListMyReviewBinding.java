/*
 * Binds the review item layout, which has a LinearLayout root and twenty-three required children:
 * TextViews for titles, texts, the date and counts, ImageViews for icons and the product picture,
 * two nested LinearLayouts, a RecyclerView and a plain View badge. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the children one by one in alphabetical
 * order of their ID names, breaks out at the first miss, and builds the holder only after all have
 * been found. A returned binding therefore never has a null field, and an incomplete layout fails
 * with a NullPointerException naming the first missing ID in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_my_review layout: a LinearLayout root and the views advantagesText, advantagesTitle, boughtForText, boughtForTitle, commentText, commentTitle, dateText, dislikeIcon, dislikesCountText, expandContainer, expandIcon, expandText, experienceText, experienceTitle, likeIcon, likesCountText, limitationsText, limitationsTitle, mediaRecycler, productContainer, productImage, productNameText, purchasedBadge.
 */
public final class ItemListMyReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advantagesText;

  @NonNull
  public final TextView advantagesTitle;

  @NonNull
  public final TextView boughtForText;

  @NonNull
  public final TextView boughtForTitle;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dislikeIcon;

  @NonNull
  public final TextView dislikesCountText;

  /**
   * Typed as LinearLayout, so the view with this ID in the layout must be a LinearLayout or a
   * subclass; productContainer has the same requirement.
   */
  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likesCountText;

  @NonNull
  public final TextView limitationsText;

  @NonNull
  public final TextView limitationsTitle;

  /**
   * This is the only RecyclerView child; this class sets no adapter or layout manager on it, so
   * the caller must supply them.
   */
  @NonNull
  public final RecyclerView mediaRecycler;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  /**
   * Declared as a plain View, so any view class under this ID satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View purchasedBadge;

  /**
   * Fifteen of the parameters are TextView and four are ImageView, so swapping two same-typed
   * arguments compiles silently and wires a field to the wrong view; keep the call in bind in this
   * exact order.
   */
  private ItemListMyReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView advantagesText, @NonNull TextView advantagesTitle, @NonNull TextView boughtForText, @NonNull TextView boughtForTitle, @NonNull TextView commentText, @NonNull TextView commentTitle, @NonNull TextView dateText, @NonNull ImageView dislikeIcon, @NonNull TextView dislikesCountText, @NonNull LinearLayout expandContainer, @NonNull ImageView expandIcon, @NonNull TextView expandText, @NonNull TextView experienceText, @NonNull TextView experienceTitle, @NonNull ImageView likeIcon, @NonNull TextView likesCountText, @NonNull TextView limitationsText, @NonNull TextView limitationsTitle, @NonNull RecyclerView mediaRecycler, @NonNull LinearLayout productContainer, @NonNull ImageView productImage, @NonNull TextView productNameText, @NonNull View purchasedBadge) {
    this.rootView = rootView;
    this.advantagesText = advantagesText;
    this.advantagesTitle = advantagesTitle;
    this.boughtForText = boughtForText;
    this.boughtForTitle = boughtForTitle;
    this.commentText = commentText;
    this.commentTitle = commentTitle;
    this.dateText = dateText;
    this.dislikeIcon = dislikeIcon;
    this.dislikesCountText = dislikesCountText;
    this.expandContainer = expandContainer;
    this.expandIcon = expandIcon;
    this.expandText = expandText;
    this.experienceText = experienceText;
    this.experienceTitle = experienceTitle;
    this.likeIcon = likeIcon;
    this.likesCountText = likesCountText;
    this.limitationsText = limitationsText;
    this.limitationsTitle = limitationsTitle;
    this.mediaRecycler = mediaRecycler;
    this.productContainer = productContainer;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.purchasedBadge = purchasedBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is inflated but not attached to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater, so the value
    // returned here is always the layout root; attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_list_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMyReviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed. For example,
    // if only likeIcon is missing, fourteen lookups succeed and the fifteenth leaves id at
    // likeIcon.
    int id;
    // Every break among the twenty-three checks below jumps past the return to the throw that
    // follows this block.
    missingId: {
      id = R.id.advantagesText;
      // Each lookup is typed through findChildViewById's generic return, so a view of a different
      // class under the ID throws ClassCastException at the assignment instead of reaching the
      // null check.
      TextView advantagesText = ViewBindings.findChildViewById(rootView, id);
      if (advantagesText == null) {
        break missingId;
      }

      id = R.id.advantagesTitle;
      TextView advantagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (advantagesTitle == null) {
        break missingId;
      }

      id = R.id.boughtForText;
      TextView boughtForText = ViewBindings.findChildViewById(rootView, id);
      if (boughtForText == null) {
        break missingId;
      }

      id = R.id.boughtForTitle;
      TextView boughtForTitle = ViewBindings.findChildViewById(rootView, id);
      if (boughtForTitle == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dislikeIcon;
      // This is the first ImageView lookup; dislikeIcon, expandIcon, likeIcon and productImage
      // must each be an ImageView or a subclass.
      ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.dislikesCountText;
      TextView dislikesCountText = ViewBindings.findChildViewById(rootView, id);
      if (dislikesCountText == null) {
        break missingId;
      }

      id = R.id.expandContainer;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.experienceText;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.experienceTitle;
      TextView experienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likesCountText;
      TextView likesCountText = ViewBindings.findChildViewById(rootView, id);
      if (likesCountText == null) {
        break missingId;
      }

      id = R.id.limitationsText;
      TextView limitationsText = ViewBindings.findChildViewById(rootView, id);
      if (limitationsText == null) {
        break missingId;
      }

      id = R.id.limitationsTitle;
      TextView limitationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitationsTitle == null) {
        break missingId;
      }

      id = R.id.mediaRecycler;
      RecyclerView mediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecycler == null) {
        break missingId;
      }

      id = R.id.productContainer;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.purchasedBadge;
      // This is the last lookup; when it succeeds, the block falls through to the return with
      // every child found.
      View purchasedBadge = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBadge == null) {
        break missingId;
      }

      // All twenty-three child arguments are non-null here, and the root cast requires the
      // layout's top element to be a LinearLayout.
      return new ItemListMyReviewBinding((LinearLayout) rootView, advantagesText, advantagesTitle, boughtForText, boughtForTitle, commentText, commentTitle, dateText, dislikeIcon, dislikesCountText, expandContainer, expandIcon, expandText, experienceText, experienceTitle, likeIcon, likesCountText, limitationsText, limitationsTitle, mediaRecycler, productContainer, productImage, productNameText, purchasedBadge);
    }
    // Resolves the failing numeric ID to its resource name; for example, with purchasedBadge
    // missing, the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
