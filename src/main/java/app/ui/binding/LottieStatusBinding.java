/*
 * Binds an inflated layout rooted in a FrameLayout to its Lottie animation view and message text.
 * bind looks up the animation first and the text second, and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import ru.cynetro.vseinstrumenti.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding whose required child views are looked up by ID.
 */
public final class LottieStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageText;

  private LottieStatusBinding(@NonNull FrameLayout rootLayout,
      @NonNull LottieAnimationView animationView, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LottieStatusBinding bind(@NonNull View rootView) {
    // Left holding R.id.messageText when the animation view was found but the text was not, so the
    // message names that resource.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new LottieStatusBinding((FrameLayout) rootView, animationView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
