/*
 * Binds a LinearLayout root with one AppCompatImageView child, found by the image_view id. bind
 * casts the root first and stores it twice, as rootView and as bodyLayout. It then either returns
 * the binding or throws a NullPointerException naming image_view if that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ImageHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, so getRoot and bodyLayout both return one view.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final AppCompatImageView imageView;

  private ImageHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageHolderBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before the image
    // lookup runs.
    LinearLayout bodyLayout = (LinearLayout) rootView;

    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ImageHolderBinding((LinearLayout) rootView, bodyLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
