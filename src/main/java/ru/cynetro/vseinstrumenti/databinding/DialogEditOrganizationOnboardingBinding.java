/*
 * Gives typed access to the dialog_edit_organization_onboarding layout: a TouchableFrameLayout
 * root holding a MaterialButton, an ImageView and a TextView. Callers get an instance from
 * inflate, which inflates the resource and optionally attaches it, or from bind on an existing
 * root. bind checks the three ids in order and throws naming the first one that has no view. The
 * root and the views stay fixed for the binding's lifetime.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_edit_organization_onboarding layout: a TouchableFrameLayout root and the views actionButton, iconImage, textContainer.
 */
public final class DialogEditOrganizationOnboardingBinding implements ViewBinding {
  /**
   * The root is the app's TouchableFrameLayout, so getRoot returns that type rather than a plain
   * View or FrameLayout.
   */
  @NonNull
  private final TouchableFrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textContainer;

  private DialogEditOrganizationOnboardingBinding(@NonNull TouchableFrameLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView iconImage, @NonNull TextView textContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public TouchableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditOrganizationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditOrganizationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_organization_onboarding, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditOrganizationOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      // The generic result of findChildViewById is cast to MaterialButton at this assignment. A
      // view with this id but of another class throws ClassCastException instead of breaking out.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new DialogEditOrganizationOnboardingBinding((TouchableFrameLayout) rootView, actionButton, iconImage, textContainer);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
