/*
 * Binds a popular-category row holding a RadioGroup, an icon, a title and a ProgressBar, all
 * resolved from the LinearLayout root by bind. inflate either creates a detached row or attaches
 * it to the given parent itself before calling bind, so every holder comes from the same lookup
 * path. Lookups go in field order, and the first missing id aborts binding with a
 * NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_popular_category layout: a LinearLayout root and the views allCategoryGroup, categoryIcon, categoryTitle, progressBar.
 */
public final class ItemPopularCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the group is bound; its radio buttons and any checked-change listener are left to the
   * caller.
   */
  @NonNull
  public final RadioGroup allCategoryGroup;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  /**
   * Resolved like the other children; the binding does not touch its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ItemPopularCategoryBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup allCategoryGroup, @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.allCategoryGroup = allCategoryGroup;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root, not parent, because the inflater is passed false; the attachToParent
    // flag is honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.item_popular_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allCategoryGroup;
      RadioGroup allCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (allCategoryGroup == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root needs no lookup and is cast directly.
      return new ItemPopularCategoryBinding((LinearLayout) rootView, allCategoryGroup, categoryIcon, categoryTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
