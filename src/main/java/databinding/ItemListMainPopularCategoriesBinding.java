/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding has no child fields and bind
 * does no ID lookups. inflate inflates the layout and passes the root to bind, which only rejects
 * a null view before casting it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_popular_categories layout: a RecyclerView root.
 */
public final class ItemListMainPopularCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The single field is the root; there are no children to verify.
   */
  private ItemListMainPopularCategoriesBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainPopularCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainPopularCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_main_popular_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainPopularCategoriesBinding bind(@NonNull View rootView) {
    // Stands in place of the missing-ID check that the other bindings do: the only failure
    // reported by name here is a null argument, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RecyclerView causes a ClassCastException here.
    return new ItemListMainPopularCategoriesBinding((RecyclerView) rootView);
  }
}
