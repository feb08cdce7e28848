/*
 * Gives typed access to seven children of the item_consumables layout: two RecyclerViews, an error
 * LinearLayout with an error text view, and three MaterialButtons. Both inflate overloads end in
 * bind, which looks up every child in declaration order. bind returns a binding only when all
 * seven are found. Otherwise it throws with the resource name of the first absent one. Fields are
 * final and set only in the private constructor, so a binding never holds a partial set of views.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_consumables layout: a LinearLayout root and the views categoriesRecyclerView, errorLayout, errorTextView, productsRecyclerView, secondaryCategoryButton, selectCategoryButton, showAllButton.
 */
public final class ItemConsumablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final MaterialButton secondaryCategoryButton;

  @NonNull
  public final MaterialButton selectCategoryButton;

  @NonNull
  public final MaterialButton showAllButton;

  /**
   * Called only from bind, after every argument was checked non-null.
   */
  private ItemConsumablesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categoriesRecyclerView, @NonNull LinearLayout errorLayout, @NonNull TextView errorTextView, @NonNull RecyclerView productsRecyclerView, @NonNull MaterialButton secondaryCategoryButton, @NonNull MaterialButton selectCategoryButton, @NonNull MaterialButton showAllButton) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.errorLayout = errorLayout;
    this.errorTextView = errorTextView;
    this.productsRecyclerView = productsRecyclerView;
    this.secondaryCategoryButton = secondaryCategoryButton;
    this.selectCategoryButton = selectCategoryButton;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumablesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no generated layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply. addView below
    // attaches the view only when asked.
    View root = inflater.inflate(R.layout.item_consumables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumablesBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after it share the name missingId, but labels and
    // variables live in separate Java namespaces. Example: if errorLayout is found and
    // errorTextView is not, id holds R.id.errorTextView at the break, and the message names it
    // even when later buttons are also missing.
    missingId: {
      id = R.id.categoriesRecyclerView;
      // Each lookup result is cast to the declared type at its assignment. A wrong view class
      // under an expected id throws ClassCastException rather than giving null.
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryCategoryButton;
      MaterialButton secondaryCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCategoryButton == null) {
        break missingId;
      }

      id = R.id.selectCategoryButton;
      MaterialButton selectCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryButton == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new ItemConsumablesBinding((LinearLayout) rootView, categoriesRecyclerView, errorLayout, errorTextView, productsRecyclerView, secondaryCategoryButton, selectCategoryButton, showAllButton);
    }
    // getResourceName converts the failing id into a package:id/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
