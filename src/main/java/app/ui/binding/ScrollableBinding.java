/*
 * Binds a LinearLayout root holding a LinearLayout, a HorizontalScrollView and a TextView. bind
 * finds the three children by id in order and throws a NullPointerException naming the first
 * missing id. Otherwise it casts the root to LinearLayout and returns the binding. No inflate
 * method exists, so callers must already hold the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScrollableContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvScrollableText;

  private ScrollableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScrollableContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvScrollableText) {
    this.rootView = rootView;
    this.llScrollableContainer = llScrollableContainer;
    this.scrollView = scrollView;
    this.tvScrollableText = tvScrollableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ll_scrollable_container is found but scrollView is not, id still holds
    // app.ui.R.id.scrollView when the break runs, and that name goes into the message.
    missingId: {
      id = app.ui.R.id.ll_scrollable_container;
      LinearLayout llScrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScrollableContainer == null) {
        break missingId;
      }

      id = app.ui.R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.ui.R.id.tv_scrollable_text;
      TextView tvScrollableText = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollableText == null) {
        break missingId;
      }

      return new ScrollableBinding((LinearLayout) rootView, llScrollableContainer, scrollView,
          tvScrollableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
