/*
 * Binds the subcategories-block layout: a LinearLayout root with a header TextView, a RecyclerView
 * list and a title TextView. The inflate overloads inflate the layout and delegate to bind, which
 * looks up header, subcategoriesList and title in that order and throws with the name of the first
 * missing ID. Only bind calls the private constructor, so every public field of a returned binding
 * is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_subcategories_block layout: a LinearLayout root and the views header, subcategoriesList, title.
 */
public final class ItemListMainSubcategoriesBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView subcategoriesList;

  @NonNull
  public final TextView title;

  /**
   * header and title are both TextView, so swapping their positions in the call from bind would
   * compile yet bind each field to the other view.
   */
  private ItemListMainSubcategoriesBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView subcategoriesList, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.subcategoriesList = subcategoriesList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainSubcategoriesBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainSubcategoriesBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The value returned is always the layout root; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_main_subcategories_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainSubcategoriesBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // A typed lookup: a view of another class under this ID makes the implicit cast throw
      // ClassCastException.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subcategoriesList;
      RecyclerView subcategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesList == null) {
        break missingId;
      }

      // If both header and title were missing, the message would name header, since header is
      // checked first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new ItemListMainSubcategoriesBlockBinding((LinearLayout) rootView, header, subcategoriesList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
