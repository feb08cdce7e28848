/*
 * Gives typed access to the views of activity_rubricator_detailed_manufacturer: an app bar, two
 * toolbars, a container, an image, a title, a list and its swipe refresh wrapper. inflate creates
 * the tree and passes its root to bind. bind tries each of the eight ids in order and stops at the
 * first one it cannot find, throwing NullPointerException with that id's resource name. A
 * successful bind returns an instance whose fields never change afterwards.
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
import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_rubricator_detailed_manufacturer layout: a LinearLayout root and the views appBarLayout, collapsingToolbar, container, imageView, recyclerView, swipeRefreshLayout, textViewTitle, toolbar.
 */
public final class ActivityRubricatorDetailedManufacturerBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Although named collapsingToolbar, it is declared as a Toolbar, just like the toolbar field, so
   * both ids must point to Toolbar views.
   */
  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances are created only by bind after all eight lookups succeed.
   */
  private ActivityRubricatorDetailedManufacturerBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar collapsingToolbar, @NonNull LinearLayout container, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubricatorDetailedManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubricatorDetailedManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout's own root, not the parent
    // ViewGroup.
    View root = inflater.inflate(R.layout.activity_rubricator_detailed_manufacturer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubricatorDetailedManufacturerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; breaking out keeps that value for the error message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Last in the order, so toolbar is reported only when every earlier id resolved.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new ActivityRubricatorDetailedManufacturerBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar, container, imageView, recyclerView, swipeRefreshLayout, textViewTitle, toolbar);
    }
    // getResourceName returns a form such as package:id/appBarLayout, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
