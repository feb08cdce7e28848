/*
 * Inflates or wraps the empty_cart_layout view tree and keeps typed references to its LinearLayout
 * root, its RecyclerView and its SwipeRefreshLayout. Both inflate overloads end in bind, which
 * looks up each child by id and is the only caller of the private constructor. A missing child
 * makes bind throw instead of returning a partial object, so every field of a built instance is
 * non-null.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the empty_cart_layout layout: a LinearLayout root and the views recyclerViewRecommendations, swipeRefreshLayout.
 */
public final class EmptyCartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRecommendations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private EmptyCartLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewRecommendations, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewRecommendations = recyclerViewRecommendations;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false for attaching, so it gives the root the parent's
    // layout params without adding it. The add happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_cart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCartLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found.
    // The order is recyclerViewRecommendations, then swipeRefreshLayout.
    missingId: {
      id = R.id.recyclerViewRecommendations;
      RecyclerView recyclerViewRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommendations == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new EmptyCartLayoutBinding((LinearLayout) rootView, recyclerViewRecommendations, swipeRefreshLayout);
    }
    // The resource name has the form package:id/entry, so if only the refresh layout is absent the
    // message ends in id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
