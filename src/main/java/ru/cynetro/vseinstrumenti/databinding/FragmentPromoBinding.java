/*
 * Binds the promo screen layout, whose collapsing header is built from an app bar, a collapsing
 * toolbar, a coordinator layout, a header image and title, with a list and footer beneath it.
 * inflate produces the tree and calls bind. bind looks up all ten children by id in a fixed order
 * and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id. Callers then work with the typed fields instead of searching the tree themselves.
 * The references are final and never reassigned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_promo layout: a LinearLayout root and the views appBar, collapsingToolbar, contentContainer, coordinatorLayout, footerLayout, headerImage, headerLayout, recycler, titleText, toolbar.
 */
public final class FragmentPromoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * contentContainer, footerLayout and headerLayout are all LinearLayouts, so only their ids and
   * field names separate them.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind passes views in this order, and because several parameters share a type,
   * reordering would still compile but would misassign them.
   */
  private FragmentPromoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout footerLayout, @NonNull ImageView headerImage, @NonNull LinearLayout headerLayout, @NonNull RecyclerView recycler, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView does so only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and reaches the error message.
    int id;
    // Each null check below breaks out here, and the return inside the block is reached only when
    // all lookups succeed.
    missingId: {
      id = R.id.appBar;
      // findChildViewById looks only below rootView, so the root itself cannot satisfy any of
      // these ids.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentPromoBinding((LinearLayout) rootView, appBar, collapsingToolbar, contentContainer, coordinatorLayout, footerLayout, headerImage, headerLayout, recycler, titleText, toolbar);
    }
    // Example: if appBar through headerImage are found but headerLayout is not, id is
    // R.id.headerLayout, so recycler, titleText and toolbar are never checked and the message
    // names headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
