/*
 * Wraps the item_fast_category_applied layout, whose root is a single Chip with no child views, so
 * bind has nothing to look up and only validates and casts the root.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_fast_category_applied layout: a Chip root.
 */
public final class ItemFastCategoryAppliedBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemFastCategoryAppliedBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastCategoryAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastCategoryAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation yields the Chip itself. When attachToParent is true the Chip is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_fast_category_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastCategoryAppliedBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, and a non-Chip root fails
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFastCategoryAppliedBinding((Chip) rootView);
  }
}
