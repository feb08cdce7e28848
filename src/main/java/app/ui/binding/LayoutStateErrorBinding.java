/*
 * Holds the four views of layout_state_error under a LinearLayout root: a LottieAnimationView,
 * title and description texts, and a retry Button. The three-argument inflate builds the tree and
 * hands it to bind. bind finds the views in that order and builds the holder only when all four
 * exist. A missing view ends the checks and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for layout_state_error: the error animation, title and description that
 * BaseFragment.setupViewError fills, and a retry button.
 */
public final class LayoutStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.base_animation_view. titleView and descriptionView likewise come from
   * base_title_view and base_description_view, so the field names and ids differ.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final Button buttonRetry;

  private LayoutStateErrorBinding(
      @NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull TextView titleView,
      @NonNull TextView descriptionView,
      @NonNull Button buttonRetry) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.buttonRetry = buttonRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is accepted only with attachToParent false, since the add below calls
    // parent.addView.
    View root = inflater.inflate(R.layout.layout_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateErrorBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      // Example: a layout with the animation and title but no base_description_view stops at the
      // third lookup. buttonRetry is never checked, and the message reports the name of
      // R.id.base_description_view.
      id = R.id.base_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.base_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.base_description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }
      return new LayoutStateErrorBinding(
          (LinearLayout) rootView,
          animationView,
          titleView,
          descriptionView,
          buttonRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
