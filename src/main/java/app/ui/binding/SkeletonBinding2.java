/*
 * Binds a ConstraintLayout root holding five SkeletonLayout views, under header, title, image,
 * text and footer ids. Only bind is offered, so the layout is inflated elsewhere and its root
 * passed in. Lookups run in that order, and the first missing one ends bind with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five fields share the SkeletonLayout type, so the layout must use that class at each of
   * these ids. Another view class at any of them fails the cast on assignment.
   */
  @NonNull
  public final SkeletonLayout skeletonHeader;

  @NonNull
  public final SkeletonLayout skeletonTitle;

  @NonNull
  public final SkeletonLayout skeletonImage;

  @NonNull
  public final SkeletonLayout skeletonText;

  @NonNull
  public final SkeletonLayout skeletonFooter;

  private SkeletonBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonLayout skeletonHeader, @NonNull SkeletonLayout skeletonTitle,
      @NonNull SkeletonLayout skeletonImage, @NonNull SkeletonLayout skeletonText,
      @NonNull SkeletonLayout skeletonFooter) {
    this.rootView = rootView;
    this.skeletonHeader = skeletonHeader;
    this.skeletonTitle = skeletonTitle;
    this.skeletonImage = skeletonImage;
    this.skeletonText = skeletonText;
    this.skeletonFooter = skeletonFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBinding2 bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout ids use underscores, such as skeleton_header, while the fields use camel case.
      // Searching the layout for a field name finds nothing.
      id = R.id.skeleton_header;
      SkeletonLayout skeletonHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeader == null) {
        break missingId;
      }

      id = R.id.skeleton_title;
      SkeletonLayout skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_image;
      SkeletonLayout skeletonImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage == null) {
        break missingId;
      }

      id = R.id.skeleton_text;
      SkeletonLayout skeletonText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonText == null) {
        break missingId;
      }

      id = R.id.skeleton_footer;
      SkeletonLayout skeletonFooter = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFooter == null) {
        break missingId;
      }

      // Reached only when all five skeletons exist. The root is then cast to ConstraintLayout, and
      // a root of another class fails here.
      return new SkeletonBinding2((ConstraintLayout) rootView, skeletonHeader, skeletonTitle,
          skeletonImage, skeletonText, skeletonFooter);
    }
    // Example: if only skeleton_footer is missing, the first four lookups pass and id ends as
    // R.id.skeleton_footer, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
