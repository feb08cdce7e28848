/*
 * Binds a ConstraintLayout-rooted view to its fourteen child views: containers, images, a progress
 * indicator, a close button and several text views. There is no inflate method, so the caller
 * inflates the layout and passes the root to bind. bind checks every child in a fixed order that
 * does not follow the field order. It throws NullPointerException naming the first ID it cannot
 * find, and builds the holder only when all fourteen are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import ru.cynetro.vseinstrumenti.R;

public final class LoadingOverlayBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView badgeImage;

  /**
   * All fourteen children come in field declaration order, which is not the lookup order bind
   * uses. When adding a view, the argument list in bind and this constructor have to stay in step.
   */
  private LoadingOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull TextView dateText,
      @NonNull TextView durationText, @NonNull FrameLayout footerContainer,
      @NonNull FrameLayout mediaContainer, @NonNull FrameLayout overlay,
      @NonNull LinearLayout infoRow, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatImageView playIcon, @NonNull TextView viewCountText,
      @NonNull ImageButton closeButton, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.durationText = durationText;
    this.footerContainer = footerContainer;
    this.mediaContainer = mediaContainer;
    this.overlay = overlay;
    this.infoRow = infoRow;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.progress = progress;
    this.playIcon = playIcon;
    this.viewCountText = viewCountText;
    this.closeButton = closeButton;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID the error names: footerContainer is checked first and
    // viewCountText last. So if both progress and titleText are missing, the message names
    // progress.
    missingId: {
      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view under this ID that is not a CircularProgressIndicator fails with ClassCastException
      // on assignment, not with the missing-view error.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      // badgeImage is a plain ImageView while coverImage and playIcon are AppCompatImageView; each
      // assignment checks its own type.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.playIcon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      // The two overlay text views use the IDs overlaySubtitleText and overlayTitleText, while
      // their fields drop the overlay prefix.
      id = R.id.overlaySubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.overlayTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // dateText, durationText and viewCountText are typed as TextView, so any TextView subclass
      // passes; subtitleText and titleText require AppCompatTextView.
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.viewCountText;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a wrong root type is reported only when
      // every child exists.
      return new LoadingOverlayBinding((ConstraintLayout) rootView, coverImage, dateText,
          durationText, footerContainer, mediaContainer, overlay, infoRow, subtitleText, titleText,
          progress, playIcon, viewCountText, closeButton, badgeImage);
    }
    // id still holds the failed lookup's ID, which getResourceName renders as <package>:id/<name>
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
