/*
 * Binds a layout whose Toolbar root holds a FrameLayout, a SearchField, a TextView and a
 * LinearLayout wrapper; the toolbar field is the same object as the root. Callers pass an existing
 * root to bind, which finds the four children in a fixed order and throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class SearchToolbarBinding3 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarWrapper;

  private SearchToolbarBinding3(@NonNull final Toolbar rootView,
      @NonNull final FrameLayout containerLayout,
      @NonNull final SearchField searchField, @NonNull final TextView titleText,
      @NonNull final LinearLayout toolbarWrapper) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.searchField = searchField;
    this.titleText = titleText;
    this.toolbar = this.rootView;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is found under the id container, so an error message reports that id, not
      // the field name.
      id = R.id.container;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      // titleText is looked up by the id badgeText, so if it is missing the error names badgeText.
      id = R.id.badgeText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast before the wrapper lookup. A root that is not a Toolbar fails with
      // ClassCastException even when toolbar_wrapper is also missing.
      Toolbar toolbar = (Toolbar) rootView;
      id = R.id.toolbar_wrapper;
      LinearLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      return new SearchToolbarBinding3(toolbar, containerLayout, searchField, titleText,
          toolbarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
