/*
 * Gives typed access to the product list and title of the layout_products_block view tree. inflate
 * builds the tree and passes it to bind, or callers pass an existing tree straight to bind. bind
 * finds both children by id and throws if either is absent. The list is only located here; setting
 * its adapter and layout manager is left to the caller.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the layout_products_block layout: a LinearLayout root and the views recyclerViewProducts, textViewTitle.
 */
public final class LayoutProductsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private LayoutProductsBlockBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewProducts, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without parent-derived layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by addView so bind
    // receives the root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_products_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductsBlockBinding bind(@NonNull View rootView) {
    int id;
    // recyclerViewProducts is looked up before textViewTitle, and id tracks the current lookup. If
    // the list is missing, the error names recyclerViewProducts even when the title is also
    // missing.
    missingId: {
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException.
      return new LayoutProductsBlockBinding((LinearLayout) rootView, recyclerViewProducts, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
