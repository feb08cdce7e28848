/*
 * Binds a ViewFlipper holding an image, a frame, an included placeholder bound through
 * ProgressLayoutBinding, a RecyclerView, a SkeletonLayout and a title text view. Only bind is
 * offered: it finds the image and frame, binds the placeholder include, then checks the list,
 * skeleton and title before casting the root. getRoot returns that ViewFlipper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class SkeletonFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressLayoutBinding includedPlaceholder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private SkeletonFlipperBinding(@NonNull ViewFlipper rootView, @NonNull FrameLayout frame,
      @NonNull ProgressLayoutBinding includedPlaceholder, @NonNull ImageView image,
      @NonNull SkeletonLayout skeleton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.frame = frame;
    this.includedPlaceholder = includedPlaceholder;
    this.image = image;
    this.skeleton = skeleton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonFlipperBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363177;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.included_placeholder;
      // The include comes back as a plain View and is handed to ProgressLayoutBinding.bind; the
      // resulting binding, not the view, is stored.
      View includedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      ProgressLayoutBinding includedPlaceholder1;
      if (includedPlaceholder == null) {
        break missingId;
      }

      // This nested bind runs before the list, skeleton and title are checked, so anything it
      // throws is seen before a later missing child.
      includedPlaceholder1 = ProgressLayoutBinding.bind(includedPlaceholder);

      id = 2131363851;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.title;
      // This child uses R.id.title, as the title in ButtonListTextBinding does, but is typed here
      // as a plain TextView, so any TextView subclass is accepted.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ViewFlipper only after every lookup succeeds; any other root type
      // throws ClassCastException.
      return new SkeletonFlipperBinding((ViewFlipper) rootView, frame, includedPlaceholder1, image,
          skeleton, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
