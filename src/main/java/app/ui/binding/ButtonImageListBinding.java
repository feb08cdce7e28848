/*
 * Binds the button_image_list layout: inflate creates the view, and bind finds a MaterialButton,
 * an ImageView and a RecyclerView under the LinearLayout root, in that order. A missing view stops
 * the lookup and raises a NullPointerException naming it, so a built binding always holds all
 * three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the button_image_list layout: a LinearLayout root and the views button, image, list.
 */
public final class ButtonImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ButtonImageListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ImageView image, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.button_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageListBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so when a lookup fails id names that view.
    // Example: button and image are found, list is not, so id is R.id.list when the break runs.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      // The found view is assigned to a RecyclerView variable, so a view with this id of another
      // type fails with ClassCastException rather than a missing-view error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast fails if it is not a
      // LinearLayout.
      return new ButtonImageListBinding((LinearLayout) rootView, button, image, list);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
