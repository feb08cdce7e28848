/*
 * Binds the review_images layout: a LinearLayout root with a media container and a text view, both
 * reached by id. inflate creates the tree from the resource and hands it to bind, and bind alone
 * can wrap a tree made elsewhere. bind resolves layoutMedia before textViewText and stops at the
 * first one it cannot find.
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
 * Binding for the review_images layout: a LinearLayout root and the views layoutMedia, textViewText.
 */
public final class ReviewImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMedia;

  @NonNull
  public final TextView textViewText;

  private ReviewImagesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMedia, @NonNull TextView textViewText) {
    this.rootView = rootView;
    this.layoutMedia = layoutMedia;
    this.textViewText = textViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params and returns
    // the inflated root itself. The addView call below then requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.review_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutMedia;
      LinearLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast fails with ClassCastException if the given root is
      // not a LinearLayout.
      return new ReviewImagesBinding((LinearLayout) rootView, layoutMedia, textViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
