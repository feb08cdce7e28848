/*
 * Wraps the item_fast_category layout, which consists of one TextView and nothing else, so the
 * binding's root is also its only view and getRoot returns it typed as TextView.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_fast_category layout: a TextView root.
 */
public final class ItemFastCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFastCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes the root's layout params here; addView does the attaching
    // afterwards.
    View root = inflater.inflate(R.layout.item_fast_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastCategoryBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException, and any View that is not a
    // TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFastCategoryBinding((TextView) rootView);
  }
}
