/*
 * Wraps an inflated image_card view tree so callers get typed references to its child views
 * without repeated lookups. Both inflate overloads lead into bind. bind resolves every child by id
 * against the given root and only then builds the instance. A missing child aborts with a
 * NullPointerException naming that id, and each binding holds the views of exactly one inflated
 * tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the image_card layout: a LinearLayout root and the views cardView, footerLayout, frame, imageView, text.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  private ImageCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView, @NonNull LinearLayout footerLayout, @NonNull FrameLayout frame, @NonNull ImageView imageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.footerLayout = footerLayout;
    this.frame = frame;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent; passing parent still lets the parent supply layout params for that root.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; parent must be non-null whenever attachToParent
      // is true, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when the labeled block is left early it still
    // names the first view that was not found.
    int id;
    missingId: {
      id = R.id.cardView;
      // Lookups run in a fixed order and stop at the first miss: if both frame and text are
      // absent, id is left at R.id.frame and only frame is reported.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ImageCardBinding((LinearLayout) rootView, cardView, footerLayout, frame, imageView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
