/*
 * Binds a CoordinatorLayout screen with an app bar, a toolbar, a title, a button, a list, two
 * containers and two included sub-layouts. inflate builds the layout and bind resolves each child
 * by ID in a fixed order. For the two included layouts bind finds their root views and passes each
 * to that layout's own bind, nesting SortSectionBinding and ProgressBarBinding inside this one. A
 * missing child among those looked up here makes bind throw naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds a nested binding rather than a view; the included layout's views are reached through
     * this object.
     */
    @NonNull
    public final SortSectionBinding includedLayout;

    /**
     * Built by ProgressBarBinding.bind from the view found under its include ID.
     */
    @NonNull
    public final ProgressBarBinding includedStatus;

    private ToolbarListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Button button,
            @NonNull FrameLayout frame,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull SortSectionBinding includedLayout,
            @NonNull ProgressBarBinding includedStatus) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button = button;
        this.frame = frame;
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
        this.toolbar = toolbar;
        this.includedLayout = includedLayout;
        this.includedStatus = includedStatus;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so nothing is attached and no parent-supplied layout
     * parameters are used.
     */
    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ToolbarListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558436, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a binding failure leaves the view already in parent.
        return bind(root);
    }

    /**
     * For example, if appBar through toolbar are found but the first include is missing, id is
     * 2131365140 at the break, and the second include is never looked up.
     */
    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131362075;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131362075);
            if (appBar != null) {
                id = 2131362174;
                Button button = ViewBindings.findChildViewById(rootView, 2131362174);
                if (button != null) {
                    id = 2131363193;
                    FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131363193);
                    if (frame != null) {
                        id = 2131363194;
                        LinearLayout container = ViewBindings.findChildViewById(rootView, 2131363194);
                        if (container != null) {
                            id = 2131363818;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363818);
                            if (recyclerView != null) {
                                id = 2131364579;
                                TextView title = ViewBindings.findChildViewById(rootView, 2131364579);
                                if (title != null) {
                                    id = 2131365061;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131365061);
                                    if (toolbar != null) {
                                        id = 2131365140;
                                        // The include's root is looked up as a plain View and then
                                        // handed to SortSectionBinding.bind, which builds the
                                        // nested binding.
                                        View includedLayout = ViewBindings.findChildViewById(rootView, 2131365140);
                                        if (includedLayout != null) {
                                            // Anything SortSectionBinding.bind throws propagates
                                            // out of this method before includedStatus is checked.
                                            SortSectionBinding includedLayoutBinding = SortSectionBinding.bind(includedLayout);
                                            id = 2131365183;
                                            View includedStatus = ViewBindings.findChildViewById(rootView, 2131365183);
                                            if (includedStatus != null) {
                                                ProgressBarBinding includedStatusBinding = ProgressBarBinding.bind(includedStatus);
                                                // The fields receive the nested bindings, not the
                                                // include root views.
                                                return new ToolbarListBinding((CoordinatorLayout) rootView, appBar, button,
                                                        frame, container, recyclerView, title, toolbar,
                                                        includedLayoutBinding, includedStatusBinding);
                                            }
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
        // id names the direct child that was missing; exceptions from the nested bind calls never
        // reach this line.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
