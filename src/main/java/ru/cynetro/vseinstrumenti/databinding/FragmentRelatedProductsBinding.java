/*
 * Binds the fragment_related_products layout, which combines a list, a refresh container, three
 * plain LinearLayouts and three included sections whose views are reached through nested bindings.
 * The inflate overloads produce the root view and pass it to bind. bind resolves the nine required
 * children one by one in a fixed order. Each included section is wrapped in its own binding as
 * soon as its view is found, so a failure inside one of those stops the remaining checks. Callers
 * receive either a complete instance or an exception that names the first absent ID.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_related_products layout: a LinearLayout root and the views filterSection, innerBinding, leftLayout, recyclerView, refreshLayout, rightLayout, secondFrame, sortSection, toolbar.
 */
public final class FragmentRelatedProductsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the fields below are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterSectionBinding filterSection;

  @NonNull
  public final InnerBinding innerBinding;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout secondFrame;

  @NonNull
  public final SortSectionBinding sortSection;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes already resolved views; bind is the only caller and passes no nulls.
   */
  private FragmentRelatedProductsBinding(@NonNull LinearLayout rootView, @NonNull FilterSectionBinding filterSection, @NonNull InnerBinding innerBinding, @NonNull LinearLayout leftLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout rightLayout, @NonNull LinearLayout secondFrame, @NonNull SortSectionBinding sortSection, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterSection = filterSection;
    this.innerBinding = innerBinding;
    this.leftLayout = leftLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightLayout = rightLayout;
    this.secondFrame = secondFrame;
    this.sortSection = sortSection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout parameters
    // at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to create suitable layout parameters; the inflater itself
    // never attaches the root.
    View root = inflater.inflate(R.layout.fragment_related_products, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedProductsBinding bind(@NonNull View rootView) {
    // Updated before every lookup; if a lookup fails, the code after the block turns this value
    // into a resource name for the error.
    int id;
    missingId: {
      id = R.id.filterSection;
      View filterSectionView = ViewBindings.findChildViewById(rootView, id);
      if (filterSectionView == null) {
        break missingId;
      }
      // The nested binding gets the included view itself, and the section's inner views are
      // resolved inside that view.
      FilterSectionBinding filterSection = FilterSectionBinding.bind(filterSectionView);

      id = R.id.innerBinding;
      View innerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (innerBindingView == null) {
        break missingId;
      }
      // Same pattern as the filter section; if this include is missing, the break happens before
      // any of the plain views are checked.
      InnerBinding innerBinding = InnerBinding.bind(innerBindingView);

      id = R.id.leftLayout;
      // Assigned as LinearLayout, so the view under this ID must be a LinearLayout, or a
      // ClassCastException occurs; the same holds for rightLayout and secondFrame.
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      LinearLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.sortSection;
      View sortSectionView = ViewBindings.findChildViewById(rootView, id);
      if (sortSectionView == null) {
        break missingId;
      }
      // The last nested binding; it is built before the toolbar check, so its own failure would
      // hide a missing toolbar.
      SortSectionBinding sortSection = SortSectionBinding.bind(sortSectionView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root must itself be a LinearLayout for
      // this cast to succeed.
      return new FragmentRelatedProductsBinding((LinearLayout) rootView, filterSection, innerBinding, leftLayout, recyclerView, refreshLayout, rightLayout, secondFrame, sortSection, toolbar);
    }
    // Example: if leftLayout is the only absent view, the first two includes resolve, id is set to
    // R.id.leftLayout, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
