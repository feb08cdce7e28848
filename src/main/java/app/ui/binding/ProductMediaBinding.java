/*
 * Gathers the views of a media area under a ConstraintLayout root: two image buttons, three
 * containers, a pager indicator, a MediaViewPager, and an included section bound through
 * ImageHolderBinding. inflate builds the layout and hands its root to bind. bind resolves the
 * eight children in a fixed order and binds the included section as soon as its view is found. It
 * either returns the filled holder or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewPager;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  /**
   * This is not a view but the binding built from the included section's view, so the section's
   * own fields are reached through it.
   */
  @NonNull
  public final ImageHolderBinding includedControls;

  @NonNull
  public final MediaViewPager mediaPager;

  /**
   * Private. bind calls it only after all eight lookups succeed, so no argument is null.
   */
  private ProductMediaBinding(@NonNull ConstraintLayout root, @NonNull ImageButton previousButton,
      @NonNull ImageButton nextButton, @NonNull LinearLayout thumbnailContainer,
      @NonNull FrameLayout frameContainer, @NonNull FlexboxLayout flexContainer,
      @NonNull ScrollingPagerIndicator pagerIndicator,
      @NonNull ImageHolderBinding includedControls, @NonNull MediaViewPager mediaPager) {
    this.root = root;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.thumbnailContainer = thumbnailContainer;
    this.frameContainer = frameContainer;
    this.flexContainer = flexContainer;
    this.pagerIndicator = pagerIndicator;
    this.includedControls = includedControls;
    this.mediaPager = mediaPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the ConstraintLayout root rather than
    // parent. Attaching is done by hand afterwards and then requires parent to be non-null.
    View root = inflater.inflate(2131558934, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362149;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = 2131362215;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362410;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = 2131362450;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362815;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = 2131363958;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131365180;
      // Typed as a plain View and handed to ImageHolderBinding.bind, which produces the typed
      // holder stored in includedControls.
      View includedControls = ViewBindings.findChildViewById(rootView, id);
      if (includedControls == null) {
        break missingId;
      }
      ImageHolderBinding binding_includedControls = ImageHolderBinding.bind(includedControls);

      // This lookup runs after the included section has been bound, so a missing mediaPager is
      // reported only once everything before it was found.
      id = 2131365194;
      MediaViewPager mediaPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      return new ProductMediaBinding((ConstraintLayout) rootView, previousButton, nextButton,
          thumbnailContainer, frameContainer, flexContainer, pagerIndicator, binding_includedControls,
          mediaPager);
    }
    // After a break, id holds the value of the failed lookup. For example, if both buttons are
    // found but the thumbnail container is not, the thumbnail container's id is named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
