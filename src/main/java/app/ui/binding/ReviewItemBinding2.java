/*
 * Binds the review_item layout: a ConstraintLayout root with an image, a NameplateView, an
 * AppCompatRatingBar and a text view. inflate creates the tree, attaches it if asked, and then
 * defers to bind. bind can also be called on its own for a root inflated elsewhere, and it fills
 * all four fields or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ReviewItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Looked up at R.id.nameplate, which is a different id from the one NameplateItemBinding uses
   * for its NameplateView.
   */
  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView text;

  private ReviewItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull NameplateView nameplate, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.nameplate = nameplate;
    this.ratingBar = ratingBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is passed to bind. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches addView on null, so callers pair true with
      // a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding2 bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All four children were found. The cast to ConstraintLayout is the last point that can
      // fail.
      return new ReviewItemBinding2((ConstraintLayout) rootView, image, nameplate, ratingBar, text);
    }
    // Example: if the rating bar is missing, id holds R.id.ratingBar and the text view is never
    // searched for. The message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
