/*
 * Binds an existing LinearLayout view tree that holds a RecyclerView and a TextView. There is no
 * inflate here, so callers build the tree themselves and pass its root to bind. bind returns a
 * binding whose rootView and contentLayout are the same object, or throws naming the missing
 * child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final RecyclerView itemsList;

  public final TextView emptyText;

  private RecyclerItemBinding(LinearLayout rootView, LinearLayout contentLayout,
      RecyclerView itemsList, TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemsList = itemsList;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerItemBinding bind(View rootView) {
    // The root view itself doubles as the content layout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = 2131363858;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131365052;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerItemBinding((LinearLayout) rootView, contentLayout, itemsList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
