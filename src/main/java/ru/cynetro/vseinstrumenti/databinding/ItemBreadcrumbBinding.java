/*
 * Turns a breadcrumb item view into a typed holder for its arrow image and a nested breadcrumb
 * binding. Callers either inflate the layout through inflate, which always ends in bind, or pass
 * an already inflated root straight to bind. bind resolves every required child before the
 * constructor runs, so a returned instance never holds a null view. The nested part is resolved by
 * LayoutBreadcrumbBinding.bind, so success here also depends on that layout's own children.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_breadcrumb layout: a LinearLayout root and the views imageViewBreadcrumbArrow, layoutBreadcrumb.
 */
public final class ItemBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBreadcrumbArrow;

  @NonNull
  public final LayoutBreadcrumbBinding layoutBreadcrumb;

  /**
   * Private, so instances come only from bind, which has already found each argument.
   */
  private ItemBreadcrumbBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBreadcrumbArrow, @NonNull LayoutBreadcrumbBinding layoutBreadcrumb) {
    this.rootView = rootView;
    this.imageViewBreadcrumbArrow = imageViewBreadcrumbArrow;
    this.layoutBreadcrumb = layoutBreadcrumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; parent only supplies
    // layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.item_breadcrumb, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreadcrumbBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.imageViewBreadcrumbArrow;
      ImageView imageViewBreadcrumbArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBreadcrumbArrow == null) {
        break missingId;
      }

      id = R.id.layoutBreadcrumb;
      View layoutBreadcrumbView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreadcrumbView == null) {
        break missingId;
      }
      // The nested bind throws its own exception if its text view is absent, so a failure can come
      // from either layout.
      LayoutBreadcrumbBinding layoutBreadcrumb = LayoutBreadcrumbBinding.bind(layoutBreadcrumbView);

      return new ItemBreadcrumbBinding((LinearLayout) rootView, imageViewBreadcrumbArrow, layoutBreadcrumb);
    }
    // getResourceName gives the package, type and entry name, so the message ends in something
    // like id/layoutBreadcrumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
