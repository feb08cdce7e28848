/*
 * Gives typed access to the closeButton of the dialog_new_block_preview layout and to its
 * LinearLayout root. Both inflate overloads hand the new tree to bind. bind requires that one
 * button and otherwise throws a NullPointerException naming its id.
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
 * Binding for the dialog_new_block_preview layout: a LinearLayout root and the views closeButton.
 */
public final class DialogNewBlockPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  private DialogNewBlockPreviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBlockPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBlockPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_new_block_preview, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBlockPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeButton is the only id checked, so any break reports it.
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only once closeButton exists; a root of another type fails the LinearLayout cast.
      return new DialogNewBlockPreviewBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
