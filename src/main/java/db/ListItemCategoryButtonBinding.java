/*
 * Wraps the list_item_category_button layout, whose only required child is the MaterialButton
 * buttonShowAll under a LinearLayout root. inflate builds the view and calls bind. bind finds the
 * button by id and throws a NullPointerException naming the id if it is missing.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the list_item_category_button layout: a LinearLayout root and the views buttonShowAll.
 */
public final class ListItemCategoryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonShowAll;

  private ListItemCategoryButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonShowAll) {
    this.rootView = rootView;
    this.buttonShowAll = buttonShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_category_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one lookup. The generic result is cast to MaterialButton at the assignment, so a
      // different view class under this id throws ClassCastException.
      id = R.id.buttonShowAll;
      MaterialButton buttonShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowAll == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ListItemCategoryButtonBinding((LinearLayout) rootView, buttonShowAll);
    }
    // Reached only through the break above. getResourceName turns the numeric id into its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
