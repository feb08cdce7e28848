/*
 * Binds a screen whose root is a TouchableCoordinatorLayout holding a frame, a RecyclerView, a
 * SwipeRefreshLayout and three included sub-layouts. bind finds each child by ID in a fixed order
 * and hands each included view to that sub-layout's own bind. Each include is wrapped as soon as
 * it is found, so wrapping and plain lookups are interleaved. The first missing ID ends the
 * process with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

public final class RefreshListBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to TouchableCoordinatorLayout; getRoot returns it with that
     * type.
     */
    private final TouchableCoordinatorLayout rootView;

    public final FrameLayout frameContainer;

    public final RecyclerView recyclerList;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The three include fields hold wrapper objects from SearchAppBarBinding.bind,
     * SortSectionBinding.bind and ProgressBarBinding.bind, not raw views.
     */
    public final SearchAppBarBinding footerInclude;

    public final SortSectionBinding emptyInclude;

    public final ProgressBarBinding headerInclude;

    private RefreshListBinding2(TouchableCoordinatorLayout rootView, FrameLayout frameContainer,
            RecyclerView recyclerList, SwipeRefreshLayout swipeRefresh,
            SearchAppBarBinding footerInclude, SortSectionBinding emptyInclude,
            ProgressBarBinding headerInclude) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.recyclerList = recyclerList;
        this.swipeRefresh = swipeRefresh;
        this.footerInclude = footerInclude;
        this.emptyInclude = emptyInclude;
        this.headerInclude = headerInclude;
    }

    @Override
    public TouchableCoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * For example, if the frame, list and refresh views are found but nothing has ID 2131365061,
     * id holds 2131365061 at the break, and no include is wrapped.
     */
    public static RefreshListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131362464;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131363830;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131364387;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = 2131365061;
            // Looked up as View, so only absence is checked for this slot; the wrapper's bind call
            // below receives it.
            View footerInclude = ViewBindings.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            // The wrapper is created before the next ID is checked, so anything this call throws
            // comes out before a missing emptyInclude or headerInclude is reported.
            SearchAppBarBinding binding_footerInclude = SearchAppBarBinding.bind(footerInclude);

            id = 2131365140;
            View emptyInclude = ViewBindings.findChildViewById(rootView, id);
            if (emptyInclude == null) {
                break missingId;
            }
            SortSectionBinding binding_emptyInclude = SortSectionBinding.bind(emptyInclude);

            id = 2131365183;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            ProgressBarBinding binding_headerInclude = ProgressBarBinding.bind(headerInclude);

            // The root cast happens last; if the root is not a TouchableCoordinatorLayout, it
            // throws ClassCastException after every child lookup has succeeded.
            return new RefreshListBinding2((TouchableCoordinatorLayout) rootView, frameContainer,
                    recyclerList, swipeRefresh, binding_footerInclude, binding_emptyInclude,
                    binding_headerInclude);
        }
        // The resource name, not the number, goes into the message; getResourceName throws
        // Resources.NotFoundException for an ID with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
