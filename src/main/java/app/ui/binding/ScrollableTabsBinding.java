/*
 * Holds typed references into a LinearLayout-rooted tree with two LinearLayouts, a
 * HorizontalScrollView and a TextView. inflate builds it from a fixed layout resource and hands
 * the root to bind. bind finds the four children by id in a fixed order and returns the binding
 * only when all exist; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableTabsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout tabsContainer;

  public final LinearLayout chipsContainer;

  public final HorizontalScrollView chipsScroll;

  public final TextView labelText;

  private ScrollableTabsBinding(LinearLayout rootView, LinearLayout tabsContainer,
      LinearLayout chipsContainer, HorizontalScrollView chipsScroll, TextView labelText) {
    this.rootView = rootView;
    this.tabsContainer = tabsContainer;
    this.chipsContainer = chipsContainer;
    this.chipsScroll = chipsScroll;
    this.labelText = labelText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScrollableTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply layout parameters without attaching;
    // attachment happens only through the addView below.
    View root = inflater.inflate(2131559226, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollableTabsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362458;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = 2131363365;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      // The view at this id must be a HorizontalScrollView or a subclass; a different class throws
      // ClassCastException on assignment instead of breaking out.
      id = 2131363947;
      HorizontalScrollView chipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipsScroll == null) {
        break missingId;
      }

      id = 2131364601;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ScrollableTabsBinding((LinearLayout) rootView, tabsContainer, chipsContainer,
          chipsScroll, labelText);
    }
    // Runs only after a break; getResourceName throws Resources.NotFoundException if this id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
