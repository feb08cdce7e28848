/*
 * Binds the item_configuration_group layout, whose one required child is a RecyclerView. The
 * inflate overloads create the views and pass them to bind. bind looks up that list once, then
 * either wraps it with the root or throws an exception naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_configuration_group layout: a LinearLayout root and the views configurationList.
 */
public final class ItemConfigurationGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView found under R.id.configurationList. It is set once and never reassigned.
   */
  @NonNull
  public final RecyclerView configurationList;

  private ItemConfigurationGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView configurationList) {
    this.rootView = rootView;
    this.configurationList = configurationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigurationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigurationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. The view is added just
    // below only on request.
    View root = inflater.inflate(R.layout.item_configuration_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigurationGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.configurationList;
      // The result is cast to RecyclerView at this assignment, so a different view class throws
      // ClassCastException.
      RecyclerView configurationList = ViewBindings.findChildViewById(rootView, id);
      if (configurationList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemConfigurationGroupBinding((LinearLayout) rootView, configurationList);
    }
    // Reached only through the break, with id still R.id.configurationList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
