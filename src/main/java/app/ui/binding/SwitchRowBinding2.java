/*
 * Binds the item_switch_row layout: a LinearLayout root with a CustomSwitch and a label TextView.
 * inflate builds the tree and passes its root to bind. bind finds the switch and then the label by
 * id, and throws naming the first one that is absent. The root is held in rootLayout and returned
 * by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class SwitchRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomSwitch switchView;

  @NonNull
  public final TextView label;

  private SwitchRowBinding2(@NonNull LinearLayout rootLayout, @NonNull CustomSwitch switchView,
      @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.switchView = switchView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root for bind; the manual addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.item_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.switch_view;
      // CustomSwitch is an app class, so a view with this id that is of another class fails the
      // assignment with ClassCastException.
      CustomSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SwitchRowBinding2((LinearLayout) rootView, switchView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
