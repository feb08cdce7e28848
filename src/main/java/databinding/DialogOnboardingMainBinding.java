/*
 * Wraps an inflated dialog_onboarding_main view tree and keeps direct references to four of its
 * descendants, so callers need no ID lookups of their own. Both inflate overloads hand the
 * inflated root to bind. bind resolves each required child in a fixed order and then either builds
 * the binding or throws, naming the first ID it could not find. Every field is set once in the
 * private constructor and never changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_onboarding_main layout: a LinearLayout root and the views barcodeScannerOnboarding, chatIconContainer, chatOnboarding, chatTooltip.
 */
public final class DialogOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barcodeScannerOnboarding;

  @NonNull
  public final LinearLayout chatIconContainer;

  @NonNull
  public final View chatOnboarding;

  @NonNull
  public final MaterialButton chatTooltip;

  private DialogOnboardingMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barcodeScannerOnboarding, @NonNull LinearLayout chatIconContainer, @NonNull View chatOnboarding, @NonNull MaterialButton chatTooltip) {
    this.rootView = rootView;
    this.barcodeScannerOnboarding = barcodeScannerOnboarding;
    this.chatIconContainer = chatIconContainer;
    this.chatOnboarding = chatOnboarding;
    this.chatTooltip = chatTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the new tree stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_onboarding_main, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and calls addView on parent directly, so that case
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of the block, id still
    // holds the missing ID. For example, a missing chatIconContainer skips the chatOnboarding and
    // chatTooltip lookups, and the exception names chatIconContainer.
    missingId: {
      id = R.id.barcodeScannerOnboarding;
      // The lookup's type comes from this variable, so a view with this ID but another class fails
      // with ClassCastException, not with the missing-view exception.
      LinearLayout barcodeScannerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerOnboarding == null) {
        break missingId;
      }

      id = R.id.chatIconContainer;
      LinearLayout chatIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatIconContainer == null) {
        break missingId;
      }

      id = R.id.chatOnboarding;
      View chatOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (chatOnboarding == null) {
        break missingId;
      }

      id = R.id.chatTooltip;
      MaterialButton chatTooltip = ViewBindings.findChildViewById(rootView, id);
      if (chatTooltip == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a LinearLayout.
      return new DialogOnboardingMainBinding((LinearLayout) rootView, barcodeScannerOnboarding, chatIconContainer, chatOnboarding, chatTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
