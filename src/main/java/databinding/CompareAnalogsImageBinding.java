/*
 * Binds a FrameLayout whose one required child is the image view. It offers bind alone and no
 * inflate, so callers pass in a view that already exists, as CompareAnalogsPanelBinding does for
 * its three item views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the compare_analogs_image layout: a FrameLayout root and the view image.
 */
public final class CompareAnalogsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private CompareAnalogsImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareAnalogsImageBinding bind(@NonNull View rootView) {
    // A missing image throws before the FrameLayout cast, so a root of the wrong type that also
    // lacks this child reports the missing id, not a ClassCastException.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    return new CompareAnalogsImageBinding((FrameLayout) rootView, image);
  }
}
