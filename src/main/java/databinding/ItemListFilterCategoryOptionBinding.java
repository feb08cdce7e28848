/*
 * Binds an inflated item_list_filter_category_option layout under a LinearLayout root:
 * checkButton, a TextInputLayoutView named layoutItem, the layoutOptions container and
 * textViewTitle. Callers either inflate or bind. bind resolves the four ids in order and stops at
 * the first absent one with an exception naming it. Otherwise it builds a holder whose fields stay
 * fixed for its lifetime.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the item_list_filter_category_option layout: a LinearLayout root and the views checkButton, layoutItem, layoutOptions, textViewTitle.
 */
public final class ItemListFilterCategoryOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton checkButton;

  /**
   * This field is typed as TextInputLayoutView, so the view with this id must be that class or a
   * subclass; otherwise the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayoutView layoutItem;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView textViewTitle;

  private ItemListFilterCategoryOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton checkButton, @NonNull TextInputLayoutView layoutItem, @NonNull LinearLayout layoutOptions, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.layoutItem = layoutItem;
    this.layoutOptions = layoutOptions;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is an explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_filter_category_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterCategoryOptionBinding bind(@NonNull View rootView) {
    int id;
    // Order is checkButton, layoutItem, layoutOptions, textViewTitle. id is reset before each
    // search, so with layoutOptions and textViewTitle both absent the exception names
    // layoutOptions.
    missingId: {
      id = R.id.checkButton;
      MaterialButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      TextInputLayoutView layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is the last step.
      return new ItemListFilterCategoryOptionBinding((LinearLayout) rootView, checkButton, layoutItem, layoutOptions, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
