/*
 * Wraps a second_include view tree: a LinearLayout root with an animation view, a title, a
 * description and a retry button, each found by id. inflate builds the tree from the layout and
 * passes it to bind, and bind may also wrap a tree created elsewhere. bind checks animationView,
 * descriptionView, retryButton and titleView in that order and throws on the first absent one, so
 * a returned binding has all four set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the second_include layout: a LinearLayout root and the views animationView, descriptionView, retryButton, titleView.
 */
public final class SecondIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView titleView;

  private SecondIncludeBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView descriptionView, @NonNull MaterialButton retryButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.descriptionView = descriptionView;
    this.retryButton = retryButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params, and the result is the layout's root, which addView
    // attaches when asked. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.second_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id naming that view; with retryButton and titleView both
    // absent, the message names retryButton, the first of them checked.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SecondIncludeBinding((LinearLayout) rootView, animationView, descriptionView, retryButton, titleView);
    }
    // Only reached via a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
