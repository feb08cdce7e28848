/*
 * Binds a FrameLayout root, one included header section and three child views found by id. The
 * root is exposed twice, as the private rootView returned by getRoot and as the public container
 * field, and both hold the same object. bind checks the header first and binds it through
 * ImageCardBinding2. It then finds the remaining views, throwing with the name of the first id
 * that is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class PageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. It is taken from the root by cast rather than looked up, so no id
   * check covers it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageCardBinding2 headerBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout footerLayout;

  private PageLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageCardBinding2 headerBinding, @NonNull TextView titleView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout footerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.headerBinding = headerBinding;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-view check runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ImageCardBinding2 binding_headerBinding = ImageCardBinding2.bind(headerBinding);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new PageLayoutBinding((FrameLayout) rootView, container, binding_headerBinding,
          titleView, contentLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
