/*
 * Collects the views of the view_main_screen layout into one object: toolbar, header, filter and
 * sort rows, a list with swipe refresh, status texts, buttons, and two nested bindings for
 * included layouts. inflate creates the hierarchy and passes the root to bind. bind resolves each
 * id in a fixed order, builds both nested bindings from the include roots it finds, and calls the
 * private constructor only after all lookups succeed. The first absent id ends the lookup with a
 * NullPointerException naming it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView;

public final class ViewMainScreenBinding implements ViewBinding {
  /**
   * The CoordinatorLayout returned by getRoot; the innerCoordinator field holds this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final ProgressCheckboxView progressCheckbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout innerCoordinator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding built from an included layout's root, giving typed access to the views inside
   * that include; it is not itself a View.
   */
  @NonNull
  public final LayoutFilterHeaderTextBinding filterBinding;

  @NonNull
  public final SortSectionBinding sortBinding;

  /**
   * Private, so bind is the only caller, and by then every looked-up view and both nested bindings
   * exist.
   */
  private ViewMainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button backButton,
      @NonNull Button cancelButton, @NonNull ImageButton confirmButton, @NonNull Space spacer,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout overlayFrame, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull NameplateView nameplate,
      @NonNull ProgressCheckboxView progressCheckbox, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout innerCoordinator, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView countText, @NonNull TextView emptyText,
      @NonNull TextView errorText, @NonNull Toolbar toolbar,
      @NonNull LayoutFilterHeaderTextBinding filterBinding,
      @NonNull SortSectionBinding sortBinding) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.spacer = spacer;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.nameplate = nameplate;
    this.progressCheckbox = progressCheckbox;
    this.recyclerView = recyclerView;
    this.innerCoordinator = innerCoordinator;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.filterBinding = filterBinding;
    this.sortBinding = sortBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is done by addView after inflation rather than by the inflater, and bind runs on
   * the root either way. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ViewMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainScreenBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies the view that was
    // not found. For example, a layout lacking nameplate leaves id at R.id.nameplate, and the
    // message names that entry.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.progress_checkbox;
      ProgressCheckboxView progressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (progressCheckbox == null) {
        break missingId;
      }

      // The recyclerView field is resolved from R.id.main_recycler_view, not from a plain
      // recycler_view id.
      id = R.id.main_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // innerCoordinator is the root cast to CoordinatorLayout rather than a lookup, so it never
      // enters the missing-id path. If the root is another type, this cast throws
      // ClassCastException before the remaining ids are checked.
      CoordinatorLayout innerCoordinator = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include is located by its own id, so a missing include is reported as
      // R.id.filter_binding. Work on the views inside it happens in
      // LayoutFilterHeaderTextBinding.bind, and any exception from that nested call propagates
      // unchanged rather than through the message below.
      id = R.id.filter_binding;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      LayoutFilterHeaderTextBinding binding_filterBinding = LayoutFilterHeaderTextBinding.bind(filterBinding);

      id = R.id.sort_binding;
      View sortBinding = ViewBindings.findChildViewById(rootView, id);
      if (sortBinding == null) {
        break missingId;
      }
      // The sort include follows the same pattern with SortSectionBinding. Both nested bindings
      // are created before the constructor runs, so the new instance holds complete child
      // bindings.
      SortSectionBinding binding_sortBinding = SortSectionBinding.bind(sortBinding);

      // Arguments follow the constructor's parameter order, which differs from the lookup order.
      // The nested binding objects are passed here, not the raw include views.
      return new ViewMainScreenBinding((CoordinatorLayout) rootView, backButton, cancelButton,
          confirmButton, spacer, headerLayout, contentFrame, overlayFrame, bottomLayout,
          footerLayout, filterLayout, sortLayout, nameplate, progressCheckbox,
          recyclerView, innerCoordinator, swipeRefresh, titleText, subtitleText, countText, emptyText,
          errorText, toolbar, binding_filterBinding, binding_sortBinding);
    }
    // Reached only via a break; getResourceName converts the saved id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
