/*
 * Binds a ConstraintLayout containing five SkeletonLayout views. There is no inflate here, so bind
 * takes an existing view. It resolves the five views by ID in a fixed order and returns them, or
 * throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class SkeletonScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonHeader;

  @NonNull
  public final SkeletonLayout skeletonBody;

  @NonNull
  public final SkeletonLayout skeletonImage;

  @NonNull
  public final SkeletonLayout skeletonFooter;

  @NonNull
  public final SkeletonLayout skeletonAvatar;

  private SkeletonScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonLayout skeletonHeader, @NonNull SkeletonLayout skeletonBody,
      @NonNull SkeletonLayout skeletonImage, @NonNull SkeletonLayout skeletonFooter,
      @NonNull SkeletonLayout skeletonAvatar) {
    this.rootView = rootView;
    this.skeletonHeader = skeletonHeader;
    this.skeletonBody = skeletonBody;
    this.skeletonImage = skeletonImage;
    this.skeletonFooter = skeletonFooter;
    this.skeletonAvatar = skeletonAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup must yield a SkeletonLayout; a view with the right ID but another class throws
    // ClassCastException instead of breaking out.
    missingId: {
      id = 2131362923;
      SkeletonLayout skeletonHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeader == null) {
        break missingId;
      }

      // Later IDs are checked only after earlier ones succeed, so at most one missing view is
      // reported per call.
      id = 2131364044;
      SkeletonLayout skeletonBody = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBody == null) {
        break missingId;
      }

      id = 2131364045;
      SkeletonLayout skeletonImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage == null) {
        break missingId;
      }

      id = 2131364047;
      SkeletonLayout skeletonFooter = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFooter == null) {
        break missingId;
      }

      id = 2131364048;
      SkeletonLayout skeletonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAvatar == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is detected only
      // after all five views are found.
      return new SkeletonScreenBinding((ConstraintLayout) rootView, skeletonHeader, skeletonBody,
          skeletonImage, skeletonFooter, skeletonAvatar);
    }
    // Resolves the numeric ID stored at the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
