/*
 * Maps the activity_reviews layout onto typed fields: a bottom bar with a buy button, its text, an
 * in-cart icon, a product image and a price badge, plus a list, swipe refresh, toolbar and two
 * included state layouts. inflate creates the view tree and calls bind, which resolves ids in a
 * fixed order. The included error and loading layouts are passed to their own binding classes.
 * Construction succeeds only when all eleven views exist; otherwise bind throws
 * NullPointerException naming the first missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_reviews layout: a LinearLayout root and the views bottomBar, buyButton, buyButtonText, inCartIcon, productImage, recyclerView, swipeRefresh, textViewBadgePrice, toolbar, viewError, viewLoading.
 */
public final class ActivityReviewsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as LinearLayout so callers get the concrete type without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * buyButton is declared as a LinearLayout, not a Button, so the view with this id in the layout
   * has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout buyButton;

  @NonNull
  public final TextView buyButtonText;

  @NonNull
  public final ImageView inCartIcon;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewBadgePrice;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding objects rather than Views: the ids mark included layouts, and their inner views are
   * fields of these objects.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Only bind constructs this, after confirming each view and included binding is non-null.
   */
  private ActivityReviewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar, @NonNull LinearLayout buyButton, @NonNull TextView buyButtonText, @NonNull ImageView inCartIcon, @NonNull ImageView productImage, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewBadgePrice, @NonNull Toolbar toolbar, @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buyButton = buyButton;
    this.buyButtonText = buyButtonText;
    this.inCartIcon = inCartIcon;
    this.productImage = productImage;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textViewBadgePrice = textViewBadgePrice;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, the usual form for an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the value returned is this layout's root, which bind
    // needs for the cast and the id lookups.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here; a true flag with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order; the first null breaks out with id still set to that view, so the
    // error names it.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buyButton;
      LinearLayout buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buyButtonText;
      TextView buyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonText == null) {
        break missingId;
      }

      id = R.id.inCartIcon;
      ImageView inCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (inCartIcon == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewBadgePrice;
      TextView textViewBadgePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgePrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Only the included layout's root is found here; its inner views are bound by
      // ViewErrorBinding in the next step.
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

      id = R.id.viewLoading;
      View viewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingView == null) {
        break missingId;
      }
      // Bound last, so a layout missing both viewError and viewLoading reports only viewError.
      ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

      // All eleven lookups succeeded by this point, so no field of the result is null.
      return new ActivityReviewsBinding((LinearLayout) rootView, bottomBar, buyButton, buyButtonText, inCartIcon, productImage, recyclerView, swipeRefresh, textViewBadgePrice, toolbar, viewError, viewLoading);
    }
    // Turns the numeric id into a readable name such as package:id/bottomBar, then throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
