/*
 * Wraps a FrameLayout-rooted message view holding a LottieAnimationView, a title, a subtitle and
 * an action button, and exposes each as a final field. Only bind is offered, so the caller
 * inflates or obtains the view and passes its root in. bind resolves the four children in order
 * and either returns the filled binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.cynetro.vseinstrumenti.R;

public final class AnimatedMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Reached only from bind, after each view has been found.
   */
  private AnimatedMessageBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedMessageBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the shared error path below, with
    // id still set to the failing id.
    int id;
    missingId: {
      id = R.id.message_action_button;
      // The generic lookup is cast to the declared type, so a view under this id that belongs to a
      // different class fails with ClassCastException, not with the missing-view error.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.message_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AnimatedMessageBinding((FrameLayout) rootView, actionButton, animationView,
          titleText, subtitleText);
    }
    // For example, if message_title is absent, id still holds that id here and the exception
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
