/*
 * Wraps a dialog_onboarding_main_chat view whose root is a TouchableFrameLayout and which exposes
 * no child views. Both inflate overloads pass the inflated root to bind, which only checks for
 * null and casts, so no ID lookup can fail here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_onboarding_main_chat layout: a TouchableFrameLayout root.
 */
public final class DialogOnboardingMainChatBinding implements ViewBinding {
  @NonNull
  private final TouchableFrameLayout rootView;

  private DialogOnboardingMainChatBinding(@NonNull TouchableFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TouchableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which is what the
    // cast in bind expects.
    View root = inflater.inflate(R.layout.dialog_onboarding_main_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingMainChatBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a TouchableFrameLayout.
    return new DialogOnboardingMainChatBinding((TouchableFrameLayout) rootView);
  }
}
