package binding;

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
 * Binding for the social_media_item layout: a LinearLayout root and the views badgeText, clickArea, iconView, itemContainer, titleText.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView titleText;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeText, @NonNull LinearLayout clickArea, @NonNull ImageView iconView, @NonNull LinearLayout itemContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.clickArea = clickArea;
    this.iconView = iconView;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards so bind always receives the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.social_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badgeText, clickArea, iconView, itemContainer, titleText; the first null one
    // ends the block with id left at its value.
    missingId: {
      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point, so all five fields are non-null.
      return new MenuItemBinding((LinearLayout) rootView, badgeText, clickArea, iconView, itemContainer, titleText);
    }
    // Resolves the numeric id kept in id to its resource name for the exception message; a missing
    // iconView, for example, yields a message ending in the iconView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
