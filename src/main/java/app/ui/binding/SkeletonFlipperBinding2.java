/*
 * Binds a layout rooted in a ViewFlipper that holds an image, a frame, an included layout wrapped
 * by SectionHeaderBinding, a RecyclerView, a SkeletonLayout and two texts. Callers pass an
 * already-inflated root to bind, which finds the seven children by id in order and returns a
 * binding only if all exist; otherwise it throws a NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonFlipperBinding2 implements ViewBinding {
  /**
   * Root as a ViewFlipper; this binding does not set which of its children is on screen.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding, not a View: it is built from the view with the loadingPlaceholder id through
   * SectionHeaderBinding.bind.
   */
  @NonNull
  public final SectionHeaderBinding loadingPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private SkeletonFlipperBinding2(@NonNull ViewFlipper rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull SectionHeaderBinding loadingPlaceholder,
      @NonNull RecyclerView recyclerView, @NonNull SkeletonLayout skeletonLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.loadingPlaceholder = loadingPlaceholder;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonFlipperBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the failed id for
    // the message at the end.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loadingPlaceholder;
      View loadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholder == null) {
        break missingId;
      }
      // Called only after the null check above and before recyclerView is searched, so this
      // wrapping runs even when a later lookup then fails.
      SectionHeaderBinding binding_loadingPlaceholder = SectionHeaderBinding.bind(loadingPlaceholder);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The ViewFlipper cast comes last, after all seven children were found; a root of another
      // type fails here with ClassCastException.
      return new SkeletonFlipperBinding2((ViewFlipper) rootView, imageView, frameLayout,
          binding_loadingPlaceholder, recyclerView, skeletonLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
