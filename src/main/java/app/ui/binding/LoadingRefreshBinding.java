/*
 * Binds a FrameLayout root to a Lottie animation view, title and message texts, a retry button, an
 * actions LinearLayout and a swipe-refresh container. bind is the only way to build it, from a
 * view the caller inflated. It throws NullPointerException naming the first of six required IDs it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.cynetro.vseinstrumenti.R;

public final class LoadingRefreshBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Constructor order differs from lookup order: actions is checked last in bind but comes first
   * here.
   */
  private LoadingRefreshBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actions,
      @NonNull LottieAnimationView animation, @NonNull AppCompatTextView messageText,
      @NonNull Button retryButton,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actions = actions;
    this.animation = animation;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // retryButton is checked first, so it is the ID reported whenever it is missing, whatever
      // else is absent.
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A child under this ID that is not a SwipeRefreshLayout fails with ClassCastException on
      // assignment.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // Casting the root after the lookups means a non-FrameLayout root is reported only once all
      // six children exist.
      return new LoadingRefreshBinding((FrameLayout) rootView, actions, animation, messageText,
          retryButton, refreshLayout, titleText);
    }
    // For instance, if only actions is missing, id equals R.id.actions here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
