/*
 * Wraps the action_panel layout in a typed holder of five required child views plus the root.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id and either
 * returns a binding whose fields are all non-null or throws before any instance exists. The
 * constructor is private, so bind is the only way to create an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ActionPanelBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull ImageView imageView, @NonNull Button secondButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // layout's own root; with true it would return parent, which bind would then search and cast.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // view that was not found. For example, if btn_first and image_view resolve but btn_second
    // does not, the message names btn_second.
    missingId: {
      id = R.id.btn_first;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131364996;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365000;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActionPanelBinding((LinearLayout) rootView, firstButton, imageView, secondButton,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
