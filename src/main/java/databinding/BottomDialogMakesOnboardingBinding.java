/*
 * Wraps the bottom_dialog_makes_onboarding view tree, a LinearLayout root with one MaterialButton,
 * buttonSeeAll. The inflate overloads create the views and pass them to bind. bind resolves the
 * button once and stores it in a final field. If the id is not found, bind throws instead of
 * returning, so holders of the binding can use buttonSeeAll without a null check.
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
 * Binding for the bottom_dialog_makes_onboarding layout: a LinearLayout root and the views buttonSeeAll.
 */
public final class BottomDialogMakesOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSeeAll;

  private BottomDialogMakesOnboardingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSeeAll) {
    this.rootView = rootView;
    this.buttonSeeAll = buttonSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogMakesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogMakesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and attaching is done afterwards only when attachToParent
    // is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_makes_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogMakesOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSeeAll;
      // The found view is assigned as a MaterialButton, so the id must belong to a view of that
      // class.
      MaterialButton buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeAll == null) {
        break missingId;
      }

      return new BottomDialogMakesOnboardingBinding((LinearLayout) rootView, buttonSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
