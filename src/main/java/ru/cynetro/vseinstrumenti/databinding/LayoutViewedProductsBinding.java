/*
 * Gives typed access to the "all" button, product list and title of the layout_viewed_products
 * view tree. inflate builds the tree and passes it to bind, or callers pass an existing tree
 * straight to bind. bind looks up the three children in a fixed order and throws on the first
 * absent one. The list gets no adapter or layout manager here, and the button gets no listener;
 * both are left to callers.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_viewed_products layout: a LinearLayout root and the views buttonAll, recyclerView, textViewTitle.
 */
public final class LayoutViewedProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind with all three references present.
   */
  private LayoutViewedProductsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAll, @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAll = buttonAll;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params while
    // bind works on the root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_viewed_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewedProductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttonAll, recyclerView, textViewTitle, and id always holds the one being tried.
    // If the button exists but the list does not, the message names recyclerView and the title is
    // not looked up.
    missingId: {
      id = R.id.buttonAll;
      MaterialButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new LayoutViewedProductsBinding((LinearLayout) rootView, buttonAll, recyclerView, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
