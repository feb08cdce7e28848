/*
 * Wraps the view_links_parent layout, a LinearLayout root holding a nested LinearLayout,
 * layoutLinks. inflate builds the tree and calls bind. bind constructs the binding only if
 * layoutLinks is found beneath the root, and otherwise throws a NullPointerException naming that
 * ID.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_links_parent layout: a LinearLayout root and the views layoutLinks.
 */
public final class ViewLinksParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLinks;

  private ViewLinksParentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLinks) {
    this.rootView = rootView;
    this.layoutLinks = layoutLinks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinksParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinksParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. When
    // attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.view_links_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinksParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutLinks is the only required child, so a break here always reports layoutLinks.
      id = R.id.layoutLinks;
      LinearLayout layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ViewLinksParentBinding((LinearLayout) rootView, layoutLinks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
