/*
 * Provides typed access to textViewName inside an inflated item_list_catalog_category layout. Both
 * inflate overloads end in bind. bind finds the text view among the root's descendants, casts the
 * root to LinearLayout and returns a holder whose fields never change.
 */
package databinding;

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
 * Binding for the item_list_catalog_category layout: a LinearLayout root and the views textViewName.
 */
public final class ItemListCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  private ItemListCatalogCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to produce matching layout params. The one-argument
    // overload passes null, so in that case the root's layout_ attributes from XML are not
    // applied.
    View root = inflater.inflate(R.layout.item_list_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCatalogCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required lookup. On failure, id still holds R.id.textViewName for the
      // message below.
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemListCatalogCategoryBinding((LinearLayout) rootView, textViewName);
    }
    // The message identifies the missing view by its resource name, not by the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
