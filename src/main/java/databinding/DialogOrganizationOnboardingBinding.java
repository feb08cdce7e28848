/*
 * Binds the dialog_organization_onboarding tree, a TouchableFrameLayout root holding a
 * LinearLayout and two TextViews. Either inflate overload inflates the layout detached, optionally
 * adds it to a parent, and then calls bind. bind looks up contentContainer, edmsOnboarding and
 * contextActionsOnboarding in that order and stops at the first one that is absent.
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

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

/**
 * Binding for the dialog_organization_onboarding layout: a TouchableFrameLayout root and the views contentContainer, edmsOnboarding, contextActionsOnboarding.
 */
public final class DialogOrganizationOnboardingBinding implements ViewBinding {
  @NonNull
  private final TouchableFrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView edmsOnboarding;

  @NonNull
  public final TextView contextActionsOnboarding;

  private DialogOrganizationOnboardingBinding(@NonNull TouchableFrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull TextView edmsOnboarding, @NonNull TextView contextActionsOnboarding) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.edmsOnboarding = edmsOnboarding;
    this.contextActionsOnboarding = contextActionsOnboarding;
  }

  @Override
  @NonNull
  public TouchableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrganizationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrganizationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so this call returns its root, never the parent.
    View root = inflater.inflate(R.layout.dialog_organization_onboarding, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws here, because addView is called on
      // parent without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrganizationOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past the return to the throw below, carrying the last ID
    // assigned. If edmsOnboarding is missing, contextActionsOnboarding is never looked up.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edmsOnboarding;
      // A view found under this ID that is not a TextView makes this assignment throw
      // ClassCastException.
      TextView edmsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (edmsOnboarding == null) {
        break missingId;
      }

      id = R.id.contextActionsOnboarding;
      TextView contextActionsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (contextActionsOnboarding == null) {
        break missingId;
      }

      // Requires the root to be a TouchableFrameLayout; any other root class throws
      // ClassCastException after all three lookups have succeeded.
      return new DialogOrganizationOnboardingBinding((TouchableFrameLayout) rootView, contentContainer, edmsOnboarding, contextActionsOnboarding);
    }
    // getResourceName converts the int ID into its resource name, so the message shows a readable
    // identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
