/*
 * Binds a CoordinatorLayout-rooted list screen with app bar, toolbar, a LinearLayout, a
 * FrameLayout, a RecyclerView and a SwipeRefreshLayout. It also wraps three nested layouts in
 * LoadingRefreshBinding, SortSectionBinding and ProgressBarBinding. inflate builds the tree, adds
 * it to the parent only on request and then calls bind. bind checks nine children by id in
 * ascending order and throws a NullPointerException with the resource name of the first absent
 * one. Unlike in SearchListBinding2, the coordinator field here is a child FrameLayout found by
 * id, not the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchListWithTabsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentFrame;

    /**
     * A FrameLayout child found by its own id, not the root.
     */
    @NonNull
    public final FrameLayout coordinator;

    @NonNull
    public final RecyclerView emptyState;

    @NonNull
    public final SwipeRefreshLayout recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Nested LoadingRefreshBinding for the child at 2131365135.
     */
    @NonNull
    public final LoadingRefreshBinding cokemini1;

    @NonNull
    public final SortSectionBinding cokeminiSortPanel;

    /**
     * A ProgressBarBinding, not a plain view, despite its name.
     */
    @NonNull
    public final ProgressBarBinding empty;

    private SearchListWithTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentFrame, @NonNull FrameLayout coordinator,
            @NonNull RecyclerView emptyState, @NonNull SwipeRefreshLayout recyclerView,
            @NonNull Toolbar toolbar, @NonNull LoadingRefreshBinding cokemini1,
            @NonNull SortSectionBinding cokeminiSortPanel, @NonNull ProgressBarBinding empty) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.cokemini1 = cokemini1;
        this.cokeminiSortPanel = cokeminiSortPanel;
        this.empty = empty;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListWithTabsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from any of the nine lookups leaves with id at that lookup. For example, a
        // missing LinearLayout at 2131362402 exits with that id after only the app bar was found.
        missingId: {
            id = 2131362073;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362402;
            LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131362452;
            FrameLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = 2131363844;
            RecyclerView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = 2131364389;
            SwipeRefreshLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131365061;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131365135;
            // Here the local named cokemini1 is the raw child View. The binding built from it is
            // kept in loadingRefreshBinding and stored into the field of the same name.
            View cokemini1 = ViewBindings.findChildViewById(rootView, id);
            if (cokemini1 == null) {
                break missingId;
            }
            LoadingRefreshBinding loadingRefreshBinding = LoadingRefreshBinding.bind(cokemini1);

            id = 2131365140;
            // The sort panel and progress ids, 2131365140 and 2131365183, are the same ones
            // SearchListBinding2 looks up, so both layouts need children under them.
            View cokeminiSortPanel = ViewBindings.findChildViewById(rootView, id);
            if (cokeminiSortPanel == null) {
                break missingId;
            }
            SortSectionBinding sortSectionBinding = SortSectionBinding.bind(cokeminiSortPanel);

            id = 2131365183;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            ProgressBarBinding progressBarBinding = ProgressBarBinding.bind(empty);

            // The root is cast only here, after every lookup, so a wrong root type throws
            // ClassCastException instead of the missing-view error.
            return new SearchListWithTabsBinding((CoordinatorLayout) rootView, appBar,
                    contentFrame, coordinator, emptyState, recyclerView, toolbar,
                    loadingRefreshBinding, sortSectionBinding, progressBarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListWithTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, the inflater never attaches. addView follows only for a
        // true flag and needs a non-null parent.
        View root = inflater.inflate(2131558609, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
