/*
 * Wraps the checkable_image layout, a FrameLayout with an image and a RadioGroup, in a typed
 * holder. inflate creates the layout unattached, adds it to parent only when asked, and then calls
 * bind. bind resolves img_avatar and then radioOptions, and throws a NullPointerException naming
 * whichever id it finds missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ChoiceGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioGroup optionGroup;

  private ChoiceGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull RadioGroup optionGroup) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.optionGroup = optionGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the FrameLayout root that bind casts; attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.checkable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceGroupBinding bind(@NonNull View rootView) {
    int id;
    // If img_avatar is missing, radioOptions is never searched, because the break skips every
    // remaining lookup.
    missingId: {
      id = R.id.img_avatar;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.radioOptions;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ChoiceGroupBinding((FrameLayout) rootView, iconImage, optionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
