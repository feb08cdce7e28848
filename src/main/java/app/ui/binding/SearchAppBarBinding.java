/*
 * Binds an AppBarLayout root containing a ComposeView, back and search buttons, a search container
 * with a SearchField, a title and a divider view. bind casts the root first, then finds seven
 * children by id in order; the first missing one stops the lookups and is named in a
 * NullPointerException. A returned binding holds the root twice, as rootView and appBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class SearchAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so a view of any class with id divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private SearchAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ComposeView composeView, @NonNull ImageButton backButton,
      @NonNull ImageButton searchButton, @NonNull FrameLayout searchContainer,
      @NonNull SearchField searchField, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchField = searchField;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAppBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type fails with ClassCastException at once,
      // before any id is checked.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.composeView;
      // bind sets no content on the ComposeView; the binding only holds the reference for callers
      // to fill.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The divider is the last lookup, so the message names divider_view only when the six
      // earlier children all exist.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new SearchAppBarBinding((AppBarLayout) rootView, appBar, composeView, backButton,
          searchButton, searchContainer, searchField, titleText, dividerView);
    }
    // For a missing back button, id still holds R.id.backButton here and the message ends with
    // :id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
