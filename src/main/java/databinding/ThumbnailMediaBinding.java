/*
 * Inflates or wraps a LinearLayout-rooted layout holding an ImageView and a TextView and keeps
 * them in final fields. bind looks up both children, the image first. It either returns a new
 * binding or throws a NullPointerException carrying the resource name of the first absent id. The
 * inflate overloads only create the view tree before calling bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the thumbnail_media layout: a LinearLayout root and the views imageViewMedia, textViewCountMore.
 */
public final class ThumbnailMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMedia;

  @NonNull
  public final TextView textViewCountMore;

  private ThumbnailMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewMedia, @NonNull TextView textViewCountMore) {
    this.rootView = rootView;
    this.imageViewMedia = imageViewMedia;
    this.textViewCountMore = textViewCountMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is a separate step guarded by
    // attachToParent.
    View root = inflater.inflate(R.layout.thumbnail_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the shared error path after the block know
      // which view was absent.
      id = R.id.imageViewMedia;
      ImageView imageViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMedia == null) {
        break missingId;
      }

      id = R.id.textViewCountMore;
      TextView textViewCountMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountMore == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ThumbnailMediaBinding((LinearLayout) rootView, imageViewMedia, textViewCountMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
