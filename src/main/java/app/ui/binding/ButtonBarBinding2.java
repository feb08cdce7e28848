/*
 * Binds the button_bar layout into one object with typed fields for a button, a spacer, a close
 * button and two text views. Callers either let inflate build the tree or pass an already inflated
 * root straight to bind. Both paths end in bind, which returns a binding with every field set or
 * throws. The root must be a TouchableFrameLayout, because bind casts it to that type without
 * checking.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  private final TouchableFrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ButtonBarBinding2(@NonNull TouchableFrameLayout rootView,
      @NonNull AppCompatButton button, @NonNull Space spacer, @NonNull ImageButton closeButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.spacer = spacer;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public TouchableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // parameters. Attaching with true would make inflate return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding2 bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root of any class other than
      // TouchableFrameLayout fails here with ClassCastException, not with the missing-view
      // message.
      return new ButtonBarBinding2((TouchableFrameLayout) rootView, button, spacer, closeButton,
          titleView, subtitleView);
    }
    // Example: if closeButton is absent, the button and spacer lookups passed and id still holds
    // R.id.closeButton, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
