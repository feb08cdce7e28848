/*
 * Binds a CoordinatorLayout screen holding a collapsing app bar with chips and a search field, a
 * map view, a recycler list with its header, a view flipper and a bottom panel. inflate builds
 * coordinator_map and hands it to bind. bind resolves eighteen children by id in a fixed order,
 * wraps the four included sections (search bar, map controls, list header, bottom panel) in their
 * own bindings, and throws on the first missing id. Besides the private root, the same
 * CoordinatorLayout is exposed again as the public coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.yandex.mapkit.mapview.MapView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class CoordinatorMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final AppCompatImageButton appCompatImageButton;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final MapControlsBinding mapControls;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root returned by getRoot, not a separate child; it is taken from
   * rootView without any id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SearchField searchField;

  /**
   * Holds the view with id title_view.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ListHeaderBinding listHeader;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The bottom_panel view wrapped in EmptyStateBinding; the panel's children are reached through
   * that binding's fields.
   */
  @NonNull
  public final EmptyStateBinding bottomPanel;

  private CoordinatorMapBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ChipGroup chipGroup, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageButton imageButton,
      @NonNull AppCompatImageButton appCompatImageButton, @NonNull SearchBarBinding searchBar,
      @NonNull MapControlsBinding mapControls, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull SearchField searchField, @NonNull TextView titleText, @NonNull View divider,
      @NonNull ListHeaderBinding listHeader, @NonNull ViewFlipper viewFlipper,
      @NonNull EmptyStateBinding bottomPanel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipGroup = chipGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintLayout = constraintLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.imageButton = imageButton;
    this.appCompatImageButton = appCompatImageButton;
    this.searchBar = searchBar;
    this.mapControls = mapControls;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.searchField = searchField;
    this.titleText = titleText;
    this.divider = divider;
    this.listHeader = listHeader;
    this.viewFlipper = viewFlipper;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while the attach flag stays false lets the inflater build the root's layout
   * params from the parent. The root is then added manually, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static CoordinatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // searchBar and mapControls are bound right after they are found, so their bind methods run
    // before map_view and the later ids are searched.
    missingId: {
      id = R.id.app_bar;
      // Each typed lookup casts to its declared class, so a view of another class under the same
      // id throws ClassCastException instead of the missing-id message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.appCompatImageButton;
      AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.map_controls;
      View mapControls = ViewBindings.findChildViewById(rootView, id);
      if (mapControls == null) {
        break missingId;
      }
      MapControlsBinding binding_mapControls = MapControlsBinding.bind(mapControls);

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs before search_field is searched. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException even when later children are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.search_field;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Held only as a plain View, so a view of any class with this id passes the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_header;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      ListHeaderBinding binding_listHeader = ListHeaderBinding.bind(listHeader);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      EmptyStateBinding binding_bottomPanel = EmptyStateBinding.bind(bottomPanel);

      return new CoordinatorMapBinding((CoordinatorLayout) rootView, appBar, chipGroup,
          collapsingToolbar, constraintLayout, firstFrame, secondFrame, imageButton,
          appCompatImageButton, binding_searchBar, binding_mapControls, mapView, recyclerView,
          coordinator, searchField, titleText, divider, binding_listHeader, viewFlipper,
          binding_bottomPanel);
    }
    // Example: if the first eleven lookups succeed but recycler_view is absent, id is
    // R.id.recycler_view here and the message names id/recycler_view. The root cast and all later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
