/*
 * Binds a FrameLayout root with one ShapeableImageView child from the Material library, found by
 * the id shapeable_image. bind returns the binding when that child exists and otherwise throws a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.vseinstrumenti.R;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  private ShapeImageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    // There is a single lookup, so shapeable_image is the only id that can ever reach the throw
    // below.
    missingId: {
      id = R.id.shapeable_image;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, or a ClassCastException follows.
      return new ShapeImageBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
