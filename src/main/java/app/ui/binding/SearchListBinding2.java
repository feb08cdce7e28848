/*
 * Binds a CoordinatorLayout-rooted search list screen: app bar, toolbar, content frame, a
 * RecyclerView, a SwipeRefreshLayout, a custom SearchField and three nested layouts, each wrapped
 * in its own binding. inflate builds the layout, optionally attaches it, and passes it to bind.
 * bind looks up each child by id, wraps the nested ones, and throws a NullPointerException naming
 * the first absent view. The root also serves as the coordinator field. Several field names differ
 * from their declared types, for example progressBar is a SearchField, so the declared type shows
 * what each field holds.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.SearchField;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Same object as rootView; bind casts the root once for each.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * A RecyclerView, despite the name.
     */
    @NonNull
    public final RecyclerView emptyState;

    /**
     * Holds the custom SearchField found under its id.
     */
    @NonNull
    public final SearchField progressBar;

    /**
     * Holds a SwipeRefreshLayout, while the only RecyclerView field is emptyState.
     */
    @NonNull
    public final SwipeRefreshLayout recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * sortSection2 and sortSection are bindings of two different classes, made from the children
     * at 2131365138 and 2131365140.
     */
    @NonNull
    public final SortSectionBinding2 sortSection2;

    @NonNull
    public final SortSectionBinding sortSection;

    @NonNull
    public final ProgressBarBinding progressBarBinding;

    private SearchListBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView emptyState, @NonNull SearchField progressBar,
            @NonNull SwipeRefreshLayout recyclerView, @NonNull Toolbar toolbar,
            @NonNull SortSectionBinding2 sortSection2, @NonNull SortSectionBinding sortSection,
            @NonNull ProgressBarBinding progressBarBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.sortSection2 = sortSection2;
        this.sortSection = sortSection;
        this.progressBarBinding = progressBarBinding;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Nine lookups feed this block. If the toolbar at 2131365061 is absent, id holds
        // 2131365061 when the break exits and none of the three nested bindings is built.
        missingId: {
            id = 2131362073;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362391;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root is cast between the second and third lookups, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException before the remaining children
            // are checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = 2131363841;
            RecyclerView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = 2131363961;
            SearchField progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131364388;
            SwipeRefreshLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131365061;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131365138;
            View sortSection2View = ViewBindings.findChildViewById(rootView, id);
            if (sortSection2View == null) {
                break missingId;
            }
            // Each nested binding is made right after its child is found and before the next
            // lookup, so the nested binds run in the same order as the ids.
            SortSectionBinding2 sortSection2 = SortSectionBinding2.bind(sortSection2View);

            id = 2131365140;
            View sortSectionView = ViewBindings.findChildViewById(rootView, id);
            if (sortSectionView == null) {
                break missingId;
            }
            SortSectionBinding sortSection = SortSectionBinding.bind(sortSectionView);

            id = 2131365183;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            ProgressBarBinding progressBarBinding = ProgressBarBinding.bind(progressBarView);

            return new SearchListBinding2((CoordinatorLayout) rootView, appBar, contentFrame,
                    coordinator, emptyState, progressBar, recyclerView, toolbar, sortSection2,
                    sortSection, progressBarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the addView below is the only path to the parent. That
        // call needs a non-null parent when attachToParent is true, and bind runs after the add.
        View root = inflater.inflate(2131558608, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
