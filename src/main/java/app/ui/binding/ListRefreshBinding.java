/*
 * Binds a screen rooted at a CoordinatorLayout that holds a refreshable list, a toolbar and two
 * included sub-layouts. inflate creates the view tree and hands it to bind. bind looks up five
 * children by id in a fixed order, wraps the two included roots in their own binding classes, and
 * throws a NullPointerException naming the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Binding of an included header layout, built from the child view found under its id rather
     * than kept as a plain view.
     */
    @NonNull
    public final ListHeaderBinding listHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Binding of an included layout, built by EmptyStateBinding's own bind from the view found
     * under its id.
     */
    @NonNull
    public final EmptyStateBinding viewState;

    private ListRefreshBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull ListHeaderBinding listHeader, @NonNull RecyclerView recyclerView,
                               @NonNull SwipeRefreshLayout refreshView, @NonNull Toolbar toolbar,
                               @NonNull EmptyStateBinding viewState) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.toolbar = toolbar;
        this.viewState = viewState;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given, so layout params come from the
        // parent while attaching stays under the check below. A null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: recyclerView, refreshView, toolbar, the header, then the included
     * state view. If the toolbar and the header are both absent, the error names the toolbar's id
     * because it is checked first.
     */
    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131363864;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364394;
            SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = 2131365061;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131365140;
            View listHeader = ViewBindings.findChildViewById(rootView, id);
            if (listHeader == null) {
                break missingId;
            }
            // The nested bind checks the header's own children and can throw with one of the
            // header's ids before the state view is looked up.
            ListHeaderBinding binding_listHeader = ListHeaderBinding.bind(listHeader);

            id = 2131365183;
            View viewState = ViewBindings.findChildViewById(rootView, id);
            if (viewState == null) {
                break missingId;
            }
            EmptyStateBinding binding_viewState = EmptyStateBinding.bind(viewState);

            return new ListRefreshBinding((CoordinatorLayout) rootView, binding_listHeader, recyclerView,
                    refreshView, toolbar, binding_viewState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
