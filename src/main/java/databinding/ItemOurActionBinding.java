/*
 * Binds an action row whose children include an included layout, exposed through its own
 * IncludeBinding, next to a LinearLayout container, an icon and two TextViews. bind looks up each
 * child in order. For the include it first finds the included root view by id and then hands it to
 * IncludeBinding.bind, so the outer holder carries a ready inner binding. Any missing outer child
 * ends binding with an exception naming its id.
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
import ru.cynetro.vseinstrumenti.databinding.IncludeBinding;

/**
 * Binding for the item_our_action layout: a LinearLayout root and the views actionLayout, icon, include, subtitle, title.
 */
public final class ItemOurActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView icon;

  /**
   * A nested binding object rather than a View; IncludeBinding.bind wraps the included layout's
   * root with it while this class's bind runs.
   */
  @NonNull
  public final IncludeBinding include;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemOurActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout, @NonNull ImageView icon, @NonNull IncludeBinding include, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.icon = icon;
    this.include = include;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_our_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // IncludeBinding.bind on the next step.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before subtitle and title are looked up, so anything IncludeBinding.bind throws
      // propagates before those two views are checked.
      IncludeBinding include = IncludeBinding.bind(includeView);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemOurActionBinding((LinearLayout) rootView, actionLayout, icon, include, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
