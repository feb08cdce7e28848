/*
 * Binds a ConstraintLayout-rooted layout with an avatar area of three shaped images in three
 * frames, an inner conversation container, an info block, a nameplate view and two texts. There is
 * no inflate method, so callers inflate or include the layout themselves and pass its root to
 * bind. bind resolves twelve children by id in a fixed order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ShapeableAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id avatar_container.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final ShapeableImageView thirdImage;

  /**
   * Bound to first_avatar_frame, and secondFrame to second_avatar_frame, while thirdFrame uses
   * third_frame. The three frame ids follow no single pattern.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * Holds conversation_container, a ConstraintLayout found under the root. getRoot returns the
   * outer root, not this one.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the view with id info_container.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as NameplateView, so a view of another class under the nameplate id throws
   * ClassCastException during the lookup.
   */
  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ShapeableAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ShapeableImageView firstImage,
      @NonNull ShapeableImageView secondImage, @NonNull ShapeableImageView thirdImage,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayout, @NonNull NameplateView nameplate,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.nameplate = nameplate;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ShapeableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ShapeableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ShapeableImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.first_avatar_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_avatar_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.conversation_container;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups; a root of another type then throws
      // ClassCastException.
      return new ShapeableAvatarBinding((ConstraintLayout) rootView, frameLayout, firstImage,
          secondImage, thirdImage, firstFrame, secondFrame, thirdFrame, constraintLayout,
          linearLayout, nameplate, firstText, secondText);
    }
    // Example: with avatar_container and the three images present but first_avatar_frame missing,
    // id is R.id.first_avatar_frame here. The message names that id, and the last seven lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
