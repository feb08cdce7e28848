/*
 * Wraps a layout with one required MaterialButton. inflate builds the tree, and bind checks that
 * buttonOption exists before returning a binding rooted at the LinearLayout.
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
 * Binding for the item_list_option_chooser_option layout: a LinearLayout root and the views buttonOption.
 */
public final class ItemListOptionChooserOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOption;

  private ItemListOptionChooserOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOption) {
    this.rootView = rootView;
    this.buttonOption = buttonOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionChooserOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so no parent-generated layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionChooserOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_option_chooser_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionChooserOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is missing, id still holds R.id.buttonOption when the error
      // message is built.
      id = R.id.buttonOption;
      MaterialButton buttonOption = ViewBindings.findChildViewById(rootView, id);
      if (buttonOption == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast fails with ClassCastException.
      return new ItemListOptionChooserOptionBinding((LinearLayout) rootView, buttonOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
