/*
 * Binds one row of the list_item_simple_category layout: two image views and a title under a
 * LinearLayout root. Inflate creates the row and delegates to bind. Bind finds arrow, icon and
 * title in that order and builds the binding only when all three exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the list_item_simple_category layout: a LinearLayout root and the views arrow, icon, title.
 */
public final class ListItemSimpleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private so every instance has passed bind's checks and holds non-null views.
   */
  private ListItemSimpleCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, so a container that needs them
    // should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_simple_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Example: a row with arrow and icon but no title passes two checks and breaks on the third
    // with id set to R.id.title, so the message names title.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ListItemSimpleCategoryBinding((LinearLayout) rootView, arrow, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
