/*
 * Binds the item_list_filter_categories layout: a header with name and selected-value labels, a
 * toggle area, a popular button, and a RecyclerView of categories inside a container. inflate
 * builds the tree, and bind resolves all seven child views by ID in a fixed order, failing on the
 * first one that is absent. The resulting instance only holds references and does no work of its
 * own; callers configure the views through the public fields after binding.
 */
package fj;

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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_filter_categories layout: a LinearLayout root and the views containerCategories, layoutHeader, layoutToggle, popularButton, recyclerViewCategories, textViewName, textViewSelected.
 */
public final class ItemListFilterCategoriesBinding implements ViewBinding {
  /**
   * The LinearLayout the whole row inflates into; getRoot returns it so adapters and parents can
   * attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerCategories;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutToggle;

  @NonNull
  public final MaterialButton popularButton;

  /**
   * Only holds the list view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSelected;

  private ItemListFilterCategoriesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerCategories, @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutToggle, @NonNull MaterialButton popularButton, @NonNull RecyclerView recyclerViewCategories, @NonNull TextView textViewName, @NonNull TextView textViewSelected) {
    this.rootView = rootView;
    this.containerCategories = containerCategories;
    this.layoutHeader = layoutHeader;
    this.layoutToggle = layoutToggle;
    this.popularButton = popularButton;
    this.recyclerViewCategories = recyclerViewCategories;
    this.textViewName = textViewName;
    this.textViewSelected = textViewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes from the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then adds the root itself; with attachToParent
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_list_filter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out with id set to that view, so later checks are
    // skipped and the error names the first gap in the order containerCategories through
    // textViewSelected.
    missingId: {
      id = R.id.containerCategories;
      LinearLayout containerCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerCategories == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutToggle;
      LinearLayout layoutToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggle == null) {
        break missingId;
      }

      id = R.id.popularButton;
      MaterialButton popularButton = ViewBindings.findChildViewById(rootView, id);
      if (popularButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSelected;
      TextView textViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelected == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast fails with
      // ClassCastException for a non-LinearLayout root.
      return new ItemListFilterCategoriesBinding((LinearLayout) rootView, containerCategories, layoutHeader, layoutToggle, popularButton, recyclerViewCategories, textViewName, textViewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means every public field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
