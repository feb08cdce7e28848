/*
 * Binds an existing LinearLayout to a RecyclerView and a text view shown for the empty state. Only
 * bind is offered, so inflation happens elsewhere. Both children are required: bind throws a
 * NullPointerException naming the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class RecyclerWithEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private RecyclerWithEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is looked up first, so a layout missing both children reports the recycler's id
    // and not itemEmpty.
    missingId: {
      id = 2131363841;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.itemEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException only after both lookups have succeeded.
      return new RecyclerWithEmptyBinding((LinearLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
