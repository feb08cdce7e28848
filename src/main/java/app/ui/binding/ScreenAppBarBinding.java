/*
 * Binds the screen_app_bar layout. Its root is a TouchableCoordinatorLayout holding an
 * AppBarLayout with a collapsing toolbar, a header image, a content container, header and footer
 * layouts, a RecyclerView, a title, a toolbar and two included sub-layouts. The includes are found
 * as bare views and then passed to the bind methods of SortSectionBinding and ProgressBarBinding,
 * so those nested bindings check their own children too. The root is exposed twice, through
 * getRoot and through the coordinatorLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

public final class ScreenAppBarBinding implements ViewBinding {
  @NonNull
  private final TouchableCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Same object as rootView rather than a separate child. No id lookup produces it.
   */
  @NonNull
  public final TouchableCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a view. Its root is the view found at R.id.toolbar_include.
   */
  @NonNull
  public final SortSectionBinding toolbarInclude;

  /**
   * A nested binding built from the view at R.id.panel_include.
   */
  @NonNull
  public final ProgressBarBinding panelInclude;

  private ScreenAppBarBinding(@NonNull TouchableCoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout contentContainer,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout,
      @NonNull TouchableCoordinatorLayout coordinatorLayout, @NonNull RecyclerView recycler,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull SortSectionBinding toolbarInclude,
      @NonNull ProgressBarBinding panelInclude) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImage = headerImage;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarInclude = toolbarInclude;
    this.panelInclude = panelInclude;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. Attaching through inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.screen_app_bar, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAppBarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root of the wrong class therefore
      // throws ClassCastException even if recycler or later views are also missing.
      TouchableCoordinatorLayout coordinatorLayout = (TouchableCoordinatorLayout) rootView;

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

      id = R.id.toolbar_include;
      // Fetched as a plain View because only its id is known here. The typed children are resolved
      // by SortSectionBinding.bind.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method directly and does not reach the
      // message at the end of this method.
      SortSectionBinding binding_toolbarInclude = SortSectionBinding.bind(toolbarInclude);

      id = R.id.panel_include;
      View panelInclude = ViewBindings.findChildViewById(rootView, id);
      if (panelInclude == null) {
        break missingId;
      }
      // Runs only after the toolbar include has bound, so a problem in the panel include surfaces
      // only once the toolbar include has passed.
      ProgressBarBinding binding_panelInclude = ProgressBarBinding.bind(panelInclude);

      // rootView is cast a second time and passed next to coordinatorLayout, so both fields refer
      // to one object.
      return new ScreenAppBarBinding((TouchableCoordinatorLayout) rootView, appBar,
          collapsingToolbar, headerImage, contentContainer, headerLayout, footerLayout,
          coordinatorLayout, recycler, titleText, toolbar, binding_toolbarInclude,
          binding_panelInclude);
    }
    // Example: if R.id.titleText is missing, the seven lookups before it passed and id holds that
    // id. The toolbar and both includes are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
