/*
 * Holds typed references to the views of the item_product_group_dates layout, so callers reach
 * groupsContainer and title without repeated lookups. Both inflate overloads end in bind. bind
 * resolves each child by id and then either builds the holder with final fields or throws, naming
 * the first id it could not find.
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

/**
 * Binding for the item_product_group_dates layout: a LinearLayout root and the views groupsContainer, title.
 */
public final class ItemProductGroupDatesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupsContainer;

  @NonNull
  public final TextView title;

  private ItemProductGroupDatesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.groupsContainer = groupsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGroupDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the root get layout params made for that parent, while
   * the add is done separately below. parent must be non-null whenever attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static ItemProductGroupDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_group_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGroupDatesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break lands on the throw with id naming the view that
    // failed. For example, a layout without a title view ends with "Missing required view with ID:
    // " followed by the resource name of R.id.title, in the form package:id/title.
    missingId: {
      id = R.id.groupsContainer;
      LinearLayout groupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProductGroupDatesBinding((LinearLayout) rootView, groupsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
