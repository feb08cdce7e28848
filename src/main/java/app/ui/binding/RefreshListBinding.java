/*
 * Inflates or wraps a list screen rooted at a CoordinatorLayout: an app bar with a toolbar, a
 * swipe-to-refresh layout, a RecyclerView, a FrameLayout container and three included sub-layouts.
 * inflate creates the view tree and passes it to bind. bind looks up five plain views, then finds
 * the root of each included layout and wraps it with that layout's own binding class. The result
 * holds all of these in public final fields; if any lookup returns null, bind throws an exception
 * with the resource name of that ID.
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
import ru.cynetro.vseinstrumenti.R;

/** Contains refreshable recycler view, toolbar and extra containers. */
public final class RefreshListBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout root;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final FrameLayout container;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final SwipeRefreshLayout swipeRefresh;

    @NonNull public final Toolbar toolbar;

    /**
     * The binding for the layout under R.id.includeOne, built by LottieTextBinding.bind on that
     * view instead of by lookups in this class.
     */
    @NonNull public final LottieTextBinding includeOne;

    /**
     * Built by SortSectionBinding.bind from the view found under R.id.includeTwo.
     */
    @NonNull public final SortSectionBinding includeTwo;

    /**
     * Built by ProgressBarBinding.bind from the view found under R.id.includeThree.
     */
    @NonNull public final ProgressBarBinding includeThree;

    private RefreshListBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull Toolbar toolbar,
            @NonNull LottieTextBinding includeOne,
            @NonNull SortSectionBinding includeTwo,
            @NonNull ProgressBarBinding includeThree) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.includeOne = includeOne;
        this.includeTwo = includeTwo;
        this.includeThree = includeThree;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout parameters; the tree is then checked by
        // bind like any other view.
        View root = inflater.inflate(R.layout.fragment_refresh_list, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View view) {
        // Reassigned before each of the eight lookups so the throw names the first ID that came
        // back null.
        int id;
        missingId:
        {
            // The app bar and the recycler view are found under listAppBar and listRecyclerView,
            // which differ from their field names.
            id = R.id.listAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.listRecyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
                        if (swipeRefresh != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = R.id.includeOne;
                                // Included layouts are fetched as a plain View, because only their
                                // root needs to exist here; the views inside them are resolved by
                                // the nested bind call.
                                View lottieTextView = ViewBindings.findChildViewById(view, id);
                                if (lottieTextView != null) {
                                    // Runs before includeTwo and includeThree are searched, so
                                    // anything this nested bind throws leaves this method before
                                    // those later checks take place.
                                    LottieTextBinding includeOne =
                                            LottieTextBinding.bind(lottieTextView);
                                    id = R.id.includeTwo;
                                    View sortSectionView = ViewBindings.findChildViewById(view, id);
                                    if (sortSectionView != null) {
                                        SortSectionBinding includeTwo =
                                                SortSectionBinding.bind(sortSectionView);
                                        id = R.id.includeThree;
                                        View progressBarView = ViewBindings.findChildViewById(view, id);
                                        if (progressBarView != null) {
                                            ProgressBarBinding includeThree =
                                                    ProgressBarBinding.bind(progressBarView);
                                            // Reached only after all eight lookups and three
                                            // nested binds complete; the root cast throws
                                            // ClassCastException if view is not a
                                            // CoordinatorLayout.
                                            return new RefreshListBinding(
                                                    (CoordinatorLayout) view,
                                                    appBar,
                                                    container,
                                                    recyclerView,
                                                    swipeRefresh,
                                                    toolbar,
                                                    includeOne,
                                                    includeTwo,
                                                    includeThree);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only IDs searched in this method can be named here; if the includeThree view is absent,
        // for example, id still holds R.id.includeThree and the message names it.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
