/*
 * Binds a ConstraintLayout root holding six SkeletonLayout views, each found by its own id. bind
 * searches them in declaration order and returns an instance holding the root and all six, or
 * throws a NullPointerException naming the first id not found. Nothing here changes how the views
 * display; the fields only hand them to callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonPlaceholderBinding2 implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, cast without a lookup and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonTitle;

  @NonNull
  public final SkeletonLayout skeletonSubtitle;

  @NonNull
  public final SkeletonLayout skeletonImage;

  @NonNull
  public final SkeletonLayout skeletonPrice;

  @NonNull
  public final SkeletonLayout skeletonBadge;

  @NonNull
  public final SkeletonLayout skeletonFooter;

  private SkeletonPlaceholderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonLayout skeletonTitle, @NonNull SkeletonLayout skeletonSubtitle,
      @NonNull SkeletonLayout skeletonImage, @NonNull SkeletonLayout skeletonPrice,
      @NonNull SkeletonLayout skeletonBadge, @NonNull SkeletonLayout skeletonFooter) {
    this.rootView = rootView;
    this.skeletonTitle = skeletonTitle;
    this.skeletonSubtitle = skeletonSubtitle;
    this.skeletonImage = skeletonImage;
    this.skeletonPrice = skeletonPrice;
    this.skeletonBadge = skeletonBadge;
    this.skeletonFooter = skeletonFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonPlaceholderBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All six lookups use the same type, so a SkeletonLayout placed under the wrong id still binds
    // without error; only a missing id breaks out. For example, if skeletonImage is absent, the
    // first two lookups succeed, id holds skeletonImage's id and the message names it.
    missingId: {
      id = R.id.skeletonTitle;
      SkeletonLayout skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.skeletonSubtitle;
      SkeletonLayout skeletonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSubtitle == null) {
        break missingId;
      }

      id = R.id.skeletonImage;
      SkeletonLayout skeletonImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage == null) {
        break missingId;
      }

      id = R.id.skeletonPrice;
      SkeletonLayout skeletonPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPrice == null) {
        break missingId;
      }

      id = R.id.skeletonBadge;
      SkeletonLayout skeletonBadge = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBadge == null) {
        break missingId;
      }

      id = R.id.skeletonFooter;
      SkeletonLayout skeletonFooter = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFooter == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Because all six share
      // SkeletonLayout, the compiler cannot catch a reordering.
      return new SkeletonPlaceholderBinding2((ConstraintLayout) rootView, skeletonTitle,
          skeletonSubtitle, skeletonImage, skeletonPrice, skeletonBadge, skeletonFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
