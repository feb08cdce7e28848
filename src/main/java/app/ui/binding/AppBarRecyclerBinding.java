/*
 * Wraps the refreshable_recycler_basic layout, a CoordinatorLayout holding an app bar, toolbar,
 * recycler and two included sub-layouts. inflate creates the layout and passes its root to bind.
 * bind resolves six ids in a fixed order and turns the two included views into nested
 * SortSectionBinding and ProgressBarBinding objects. The first id that cannot be found aborts the
 * whole bind with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.cynetro.vseinstrumenti.R;

public final class AppBarRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a View; its root is the view found under included_header.
   */
  @NonNull
  public final SortSectionBinding includedHeader;

  @NonNull
  public final ProgressBarBinding includedFooter;

  private AppBarRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull SortSectionBinding includedHeader,
      @NonNull ProgressBarBinding includedFooter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; attaching then
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.refreshable_recycler_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id always holds the one last tried, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363883;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind; any exception it throws propagates from here
      // unchanged.
      SortSectionBinding binding_includedHeader = SortSectionBinding.bind(includedHeader);

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The header binding is already built by this point, but if this lookup fails it is simply
      // dropped and only the missing footer id is reported.
      ProgressBarBinding binding_includedFooter = ProgressBarBinding.bind(includedFooter);

      return new AppBarRecyclerBinding((CoordinatorLayout) rootView, appBar, frameContainer,
          recyclerView, toolbar, binding_includedHeader, binding_includedFooter);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
