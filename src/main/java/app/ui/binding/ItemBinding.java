/*
 * Binds the LinearLayout root of the item layout and four children: a Lottie animation view, two
 * text views and a Material button. bind looks them up in the fixed order animationView,
 * titleText, subtitleText, actionButton. The first absent one stops the search and puts its
 * resource name into a NullPointerException, so a constructed binding always carries all four
 * views. The inflate overloads inflate the layout and route its root through bind.
 */
package app.ui.binding;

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
 * Binding for the item layout (the empty-state page of the reviews/discussions state block): a LinearLayout root and the views animationView, titleText, subtitleText, actionButton.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton actionButton;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only gives the root its layout params; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id of another class fails with ClassCastException instead of returning
      // null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, animationView, titleText, subtitleText, actionButton);
    }
    // For example, if titleText is absent, id still holds R.id.titleText, and the message ends
    // with its resource name of the form package:id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
