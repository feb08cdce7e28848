/*
 * Wraps the skeleton_placeholder_main_v_1 layout in a typed holder for twelve required views under
 * a ConstraintLayout root: buttons, images, a recycler, a divider, text fields and SkeletonLayout
 * placeholders. inflate creates the layout unattached and passes it to bind. bind resolves every
 * id in declaration order and aborts at the first one missing, throwing a NullPointerException
 * that names it. Either all twelve fields are filled or no instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.imageview.ShapeableImageView;
import ru.cynetro.vseinstrumenti.R;

public final class SkeletonPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Unlike avatarImage, this view must be a ShapeableImageView, not just any ImageView.
   */
  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so whatever kind of view carries the separator id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * skeletonHeader, skeletonFirst and skeletonSecond are separate SkeletonLayout instances, each
   * found by its own id.
   */
  @NonNull
  public final SkeletonLayout skeletonHeader;

  @NonNull
  public final LinearLayout skeletonContainer;

  @NonNull
  public final SkeletonLayout skeletonFirst;

  @NonNull
  public final SkeletonLayout skeletonSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  private SkeletonPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView avatarImage,
      @NonNull ShapeableImageView photoImage, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull SkeletonLayout skeletonHeader,
      @NonNull LinearLayout skeletonContainer, @NonNull SkeletonLayout skeletonFirst,
      @NonNull SkeletonLayout skeletonSecond, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.photoImage = photoImage;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.skeletonHeader = skeletonHeader;
    this.skeletonContainer = skeletonContainer;
    this.skeletonFirst = skeletonFirst;
    this.skeletonSecond = skeletonSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root; adding it to parent
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_placeholder_main_v_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so at a break id names the missing view. For
    // example, if everything up to skeleton_container resolves but skeleton_first does not, the
    // later skeleton_second and text lookups are skipped and skeleton_first is reported.
    missingId: {
      id = R.id.btn_go;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.img_rounded;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131363859;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Any view type is accepted here, so the only way this step can fail is a missing id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.skeleton_header;
      // Results from findChildViewById are assigned to the declared type, so a view of a different
      // class under this id throws ClassCastException rather than returning null.
      SkeletonLayout skeletonHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeader == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      LinearLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_first;
      SkeletonLayout skeletonFirst = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirst == null) {
        break missingId;
      }

      id = R.id.skeleton_second;
      SkeletonLayout skeletonSecond = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSecond == null) {
        break missingId;
      }

      id = 2131364491;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_regular;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365000;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve lookups succeed, so a layout that
      // is both mis-rooted and missing a child reports the missing id.
      return new SkeletonPlaceholderBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          photoImage, recyclerView, divider, skeletonHeader, skeletonContainer, skeletonFirst,
          skeletonSecond, titleText, subtitleText, captionText);
    }
    // getResourceName supplies the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
