/*
 * Gives typed access to the badgeFrame and iconImage children of the
 * dialog_favorite_makes_onboarding layout, whose root is a TouchableConstraintLayout. inflate
 * builds the tree, and bind checks badgeFrame before iconImage, throwing on the first that is
 * missing. getRoot returns the root with its own type, so callers need no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableConstraintLayout;

/**
 * Binding for the dialog_favorite_makes_onboarding layout: a TouchableConstraintLayout root and the views badgeFrame, iconImage.
 */
public final class DialogFavoriteMakesOnboardingBinding implements ViewBinding {
  @NonNull
  private final TouchableConstraintLayout rootView;

  @NonNull
  public final LinearLayout badgeFrame;

  @NonNull
  public final ImageView iconImage;

  private DialogFavoriteMakesOnboardingBinding(@NonNull TouchableConstraintLayout rootView, @NonNull LinearLayout badgeFrame, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.badgeFrame = badgeFrame;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public TouchableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteMakesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteMakesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the only attach is the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_favorite_makes_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteMakesOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // With both children missing, the block breaks at the first check, so only badgeFrame is named
    // in the message.
    missingId: {
      id = R.id.badgeFrame;
      LinearLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // bind accepts only a TouchableConstraintLayout root; another root type fails this cast
      // after both children are found.
      return new DialogFavoriteMakesOnboardingBinding((TouchableConstraintLayout) rootView, badgeFrame, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
