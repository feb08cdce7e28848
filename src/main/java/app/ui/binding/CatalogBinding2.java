/*
 * Holds typed references to the views of one layout whose root is a CoordinatorLayout: a
 * FrameLayout, a RecyclerView and a Toolbar found by id, plus the root itself. inflate builds the
 * view tree, optionally adds it to the parent, then hands it to bind. bind resolves each child
 * once and either returns a binding or throws, naming the first id it could not find.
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

public final class CatalogBinding2 implements ViewBinding {
    private final CoordinatorLayout rootLayout;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    /**
     * Same object as rootLayout, because bind passes the root view for both.
     */
    public final CoordinatorLayout coordinatorContent;

    public final Toolbar toolbar;

    private CatalogBinding2(@NonNull CoordinatorLayout rootLayout, @NonNull FrameLayout frameLayout,
                            @NonNull RecyclerView recyclerView,
                            @NonNull CoordinatorLayout coordinatorContent, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.coordinatorContent = coordinatorContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CatalogBinding2 bind(@NonNull View view) {
        int id;
        // Each step stores the id before searching for it, so when a search returns null and
        // control reaches the break, id names the first view not found. For example, a missing
        // RecyclerView leaves id at 2131363831.
        missingId: {
            id = 2131362391;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362391);
            if (frameLayout != null) {
                id = 2131363831;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131363831);
                if (recyclerView != null) {
                    // The root must be a CoordinatorLayout. Any other type fails here with
                    // ClassCastException, not the missing-view error.
                    CoordinatorLayout coordinatorContent = (CoordinatorLayout) view;
                    id = 2131365061;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, 2131365061);
                    if (toolbar != null) {
                        return new CatalogBinding2((CoordinatorLayout) view, frameLayout, recyclerView,
                                coordinatorContent, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CatalogBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, which bind
        // needs. The parent still supplies layout params, and when attachToParent is true it must
        // be non-null for addView.
        View view = inflater.inflate(2131558597, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
