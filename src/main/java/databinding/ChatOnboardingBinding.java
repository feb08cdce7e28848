/*
 * Gives typed access to the two LinearLayout children of the chat_onboarding layout, whose root is
 * a TouchableFrameLayout. Inflation goes through bind, which checks layoutOnboardingChat first and
 * then layoutOnboardingDefault, and throws naming whichever is missing first. The resulting object
 * keeps the root and both children in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the chat_onboarding layout: a TouchableFrameLayout root and the views layoutOnboardingChat, layoutOnboardingDefault.
 */
public final class ChatOnboardingBinding implements ViewBinding {
  @NonNull
  private final TouchableFrameLayout rootView;

  @NonNull
  public final LinearLayout layoutOnboardingChat;

  @NonNull
  public final LinearLayout layoutOnboardingDefault;

  private ChatOnboardingBinding(@NonNull TouchableFrameLayout rootView, @NonNull LinearLayout layoutOnboardingChat, @NonNull LinearLayout layoutOnboardingDefault) {
    this.rootView = rootView;
    this.layoutOnboardingChat = layoutOnboardingChat;
    this.layoutOnboardingDefault = layoutOnboardingDefault;
  }

  @Override
  @NonNull
  public TouchableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below is the only
    // attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break carries it to the message below; with both
    // children missing, only layoutOnboardingChat is reported.
    missingId: {
      id = R.id.layoutOnboardingChat;
      LinearLayout layoutOnboardingChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboardingChat == null) {
        break missingId;
      }

      id = R.id.layoutOnboardingDefault;
      LinearLayout layoutOnboardingDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboardingDefault == null) {
        break missingId;
      }

      // Casting to TouchableFrameLayout means bind accepts only that root type; any other root
      // throws ClassCastException here.
      return new ChatOnboardingBinding((TouchableFrameLayout) rootView, layoutOnboardingChat, layoutOnboardingDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
