/*
 * Binds the list_item_category_title layout, a LinearLayout holding a title and a subtitle
 * TextView. Use inflate to create the layout, or bind for a root inflated by other code. Both end
 * in bind, which resolves the two texts by id, subtitle first, and throws if either is absent.
 */
package db;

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
 * Binding for the list_item_category_title layout: a LinearLayout root and the views textViewSubtitle, textViewTitle.
 */
public final class ListItemCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; only bind calls it, after both lookups succeeded, so neither field is ever null.
   */
  private ListItemCategoryTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root rather than the parent. The
    // attach step below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    // Subtitle is looked up before title. If both are missing, only the subtitle's id is reported,
    // because id holds it when the first break runs.
    missingId: {
      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ListItemCategoryTitleBinding((LinearLayout) rootView, textViewSubtitle, textViewTitle);
    }
    // getResourceName yields a name in package:type/entry form, so the message names the id rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
