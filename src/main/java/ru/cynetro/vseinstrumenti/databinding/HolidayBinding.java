/*
 * Wraps an inflated holiday layout with typed references to eleven child views. These are a
 * collapsing toolbar and a toolbar, top and bottom banner images, description and title texts, a
 * product RecyclerView, a show-all button with its icon, and two inner LinearLayouts. Callers get
 * an instance from inflate, which inflates the layout and then calls bind, or from bind directly
 * on an existing view. bind looks up every child by ID before constructing anything, so a layout
 * lacking any one of them yields a NullPointerException and no binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the holiday layout: a LinearLayout root and the views buttonShowAll, collapsingToolbar, iconShowAll, imageViewBottomBanner, imageViewTopBanner, layoutTopBanner, mainContent, recyclerViewProducts, textViewDescription, textViewDesiredTitle, toolbar.
 */
public final class HolidayBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonShowAll;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView iconShowAll;

  @NonNull
  public final ImageView imageViewBottomBanner;

  @NonNull
  public final ImageView imageViewTopBanner;

  @NonNull
  public final LinearLayout layoutTopBanner;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDesiredTitle;

  @NonNull
  public final Toolbar toolbar;

  private HolidayBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonShowAll, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView iconShowAll, @NonNull ImageView imageViewBottomBanner, @NonNull ImageView imageViewTopBanner, @NonNull LinearLayout layoutTopBanner, @NonNull LinearLayout mainContent, @NonNull RecyclerView recyclerViewProducts, @NonNull TextView textViewDescription, @NonNull TextView textViewDesiredTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonShowAll = buttonShowAll;
    this.collapsingToolbar = collapsingToolbar;
    this.iconShowAll = iconShowAll;
    this.imageViewBottomBanner = imageViewBottomBanner;
    this.imageViewTopBanner = imageViewTopBanner;
    this.layoutTopBanner = layoutTopBanner;
    this.mainContent = mainContent;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewDescription = textViewDescription;
    this.textViewDesiredTitle = textViewDesiredTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is inflated without layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root pick up parent-derived layout
    // parameters. The choice to attach stays with the attachToParent flag below.
    View root = inflater.inflate(R.layout.holiday, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all eleven checks. Each null result breaks out
    // and skips the constructor call, and control falls through to the error path with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.buttonShowAll;
      MaterialButton buttonShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowAll == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iconShowAll;
      ImageView iconShowAll = ViewBindings.findChildViewById(rootView, id);
      if (iconShowAll == null) {
        break missingId;
      }

      id = R.id.imageViewBottomBanner;
      ImageView imageViewBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomBanner == null) {
        break missingId;
      }

      id = R.id.imageViewTopBanner;
      ImageView imageViewTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopBanner == null) {
        break missingId;
      }

      id = R.id.layoutTopBanner;
      LinearLayout layoutTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBanner == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDesiredTitle;
      TextView textViewDesiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesiredTitle == null) {
        break missingId;
      }

      // Toolbar is checked last. For example, a layout missing only the toolbar passes ten lookups
      // and then reports R.id.toolbar's resource name.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven views are passed in constructor order, which matches the field order. Swapping
      // two arguments of the same type, such as the two banner ImageViews, would compile but bind
      // the wrong views.
      return new HolidayBinding((LinearLayout) rootView, buttonShowAll, collapsingToolbar, iconShowAll, imageViewBottomBanner, imageViewTopBanner, layoutTopBanner, mainContent, recyclerViewProducts, textViewDescription, textViewDesiredTitle, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message does not show a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
