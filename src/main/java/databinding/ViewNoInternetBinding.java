/*
 * Wraps an inflated view_no_internet layout, keeping its LinearLayout root and the
 * buttonNoInternetTryAgain MaterialButton found beneath it. Inflate builds the tree and defers to
 * bind. Bind resolves the button by ID before constructing the binding, so callers get either a
 * fully populated object or an exception naming the missing ID.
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
 * Binding for the view_no_internet layout: a LinearLayout root and the views buttonNoInternetTryAgain.
 */
public final class ViewNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNoInternetTryAgain;

  private ViewNoInternetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonNoInternetTryAgain) {
    this.rootView = rootView;
    this.buttonNoInternetTryAgain = buttonNoInternetTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here returns the layout root rather than parent; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block straight to the error path, with id holding the
    // ID that was looked up last.
    missingId: {
      id = R.id.buttonNoInternetTryAgain;
      MaterialButton buttonNoInternetTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoInternetTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewNoInternetBinding((LinearLayout) rootView, buttonNoInternetTryAgain);
    }
    // The resource name of the missing ID is used in the message instead of its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
