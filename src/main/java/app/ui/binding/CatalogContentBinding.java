/*
 * Inflates or binds a layout rooted in a CoordinatorLayout and gathers its frame, list, toolbar
 * and two included sub-layouts into final fields. Both inflate overloads end in bind, which looks
 * up each child by ID in a fixed order and stops at the first one that is missing. Included
 * sub-layouts are found as plain views and then handed to their own binding's bind, so a view
 * missing inside them is reported from that nested call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.vseinstrumenti.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding for layout/catalog_content.xml.
 */
public final class CatalogContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortSectionBinding sortBarBinding;

  @NonNull
  public final ProgressBarBinding footerBinding;

  private CatalogContentBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding sortBarBinding,
      @NonNull ProgressBarBinding footerBinding) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.sortBarBinding = sortBarBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CatalogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, which bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.catalog_content, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogContentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.catalogContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.catalogRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.catalogToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sortBarBinding;
      View sortBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (sortBarBinding == null) {
        break missingId;
      }
      // Binding the include here means its own required views are checked before the remaining
      // outer lookups run.
      SortSectionBinding bindingSortBarBinding = SortSectionBinding.bind(sortBarBinding);

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ProgressBarBinding bindingFooterBinding = ProgressBarBinding.bind(footerBinding);

      return new CatalogContentBinding((CoordinatorLayout) rootView, contentFrame, recyclerView,
          toolbar, bindingSortBarBinding, bindingFooterBinding);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
