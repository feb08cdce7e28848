/*
 * Binds a FrameLayout root to a Lottie animation view and two text views. bind finds them in
 * animation, subtitle, title order and throws NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import ru.cynetro.vseinstrumenti.R;

public final class LottieTextBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The fields are final and set once here, so the holder's references cannot change after bind
   * returns.
   */
  private LottieTextBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animation,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.animation = animation;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs carry a lottie prefix and differ from the field names. titleText here is found
      // under lottieTitleText, not under the titleText ID that LoadingRefreshBinding uses.
      id = R.id.lottieAnimation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.lottieSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.lottieTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new LottieTextBinding((FrameLayout) rootView, animation, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
