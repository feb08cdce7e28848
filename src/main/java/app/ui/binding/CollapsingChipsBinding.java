/*
 * Wraps an already inflated layout whose root is an AppBarLayout, holding typed references to its
 * chip group, filter chip, collapsing toolbar, menu button, search area, toolbar and view flipper.
 * The static bind method casts the root, looks up each child by id in a fixed order, builds a
 * nested StatusPanelBinding for the search bar, and hands everything to the private constructor.
 * The first id that cannot be found stops the lookups and is reported in a NullPointerException,
 * so a returned instance has every field set. Only bind exists here, so callers must inflate the
 * layout themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class CollapsingChipsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip filterChip;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Wraps the view with id search_bar; that view's own children are reached through
   * StatusPanelBinding rather than through this class.
   */
  @NonNull
  public final StatusPanelBinding searchBarBinding;

  @NonNull
  public final SearchField searchField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private CollapsingChipsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ChipGroup chipGroup, @NonNull Chip filterChip,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageButton menuButton,
      @NonNull FrameLayout searchContainer, @NonNull StatusPanelBinding searchBarBinding,
      @NonNull SearchField searchField, @NonNull Toolbar toolbar,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipGroup = chipGroup;
    this.filterChip = filterChip;
    this.collapsingToolbar = collapsingToolbar;
    this.menuButton = menuButton;
    this.searchContainer = searchContainer;
    this.searchBarBinding = searchBarBinding;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingChipsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than with a missing-id message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // The chip group is looked up by the id group, and the search container below by
      // searchFrame, so field names and layout ids differ here.
      id = R.id.group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.filterChip;
      Chip filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.searchFrame;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so any exception it throws
      // surfaces before the later ids are checked.
      StatusPanelBinding binding_searchBar = StatusPanelBinding.bind(searchBar);

      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.chipsFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new CollapsingChipsBinding((AppBarLayout) rootView, appBar, chipGroup, filterChip,
          collapsingToolbar, menuButton, searchContainer, binding_searchBar, searchField, toolbar,
          viewFlipper);
    }
    // getResourceName yields the package-qualified name, so a missing flipper, for example, gives
    // a message ending in :id/chipsFlipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
