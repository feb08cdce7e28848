/*
 * Binds a list screen whose root is a CoordinatorLayout: an app bar, a FrameLayout, a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout, a Toolbar and four included sections, each
 * wrapped in its own nested binding. inflate builds the view from its layout resource, optionally
 * adds it to a parent, and calls bind. bind resolves every child by ID in a fixed order, binding
 * each included section as soon as its child is found. The result is returned only when all
 * lookups succeed; otherwise a NullPointerException names the first missing ID.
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

import com.google.android.material.appbar.AppBarLayout;

public final class ProductListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SortSectionBinding bottomBarBinding;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Not a separate child: bind passes the root here too, so coordinator and getRoot() are the
     * same CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final LoadingRefreshBinding footerBinding;

    @NonNull
    public final StatusPanelBinding headerBinding;

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ProgressBarBinding sheetBinding;

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor's parameter order differs from the field declarations; bind supplies the
     * root for both rootView and coordinatorLayout.
     */
    private ProductListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayout, @NonNull StatusPanelBinding statusPanelBinding, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar, @NonNull LoadingRefreshBinding loadingRefreshBinding, @NonNull SortSectionBinding sortSectionBinding, @NonNull ProgressBarBinding progressBarBinding) {
        this.root = rootView;
        this.appBar = appBarLayout;
        this.contentFrame = frameLayout;
        this.headerBinding = statusPanelBinding;
        this.panelLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.coordinator = coordinatorLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.footerBinding = loadingRefreshBinding;
        this.bottomBarBinding = sortSectionBinding;
        this.sheetBinding = progressBarBinding;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View view) {
        // Reused for the first two included sections; each value is consumed by its nested bind
        // before the variable is overwritten.
        View viewFindChildViewById;
        int i = 2131362073;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362073);
        if (appBarLayout != null) {
            i = 2131362391;
            FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362391);
            // The ID is assigned inside the condition, and only when frameLayout is non-null
            // because && short-circuits, so a null frameLayout leaves i at 2131362391 while a
            // missing included child sets it to 2131363328 before the throw.
            if (frameLayout != null && (viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = 2131363328))) != null) {
                StatusPanelBinding statusPanelBindingBind = StatusPanelBinding.bind(viewFindChildViewById);
                i = 2131363379;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363379);
                if (linearLayout != null) {
                    i = 2131363863;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363863);
                    if (recyclerView != null) {
                        // The root cast happens after the RecyclerView lookup and before the
                        // remaining ones; a root of another type throws ClassCastException at this
                        // point.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = 2131364393;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364393);
                        if (swipeRefreshLayout != null) {
                            i = 2131365061;
                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365061);
                            // Same pattern as the earlier combined condition: a null toolbar keeps
                            // i at 2131365061, and a found toolbar with a missing child leaves i
                            // at 2131365135.
                            if (toolbar != null && (viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, (i = 2131365135))) != null) {
                                LoadingRefreshBinding loadingRefreshBindingBind = LoadingRefreshBinding.bind(viewFindChildViewById);
                                i = 2131365140;
                                View viewFindChildViewById2 = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365140);
                                if (viewFindChildViewById2 != null) {
                                    SortSectionBinding sortSectionBindingBind = SortSectionBinding.bind(viewFindChildViewById2);
                                    i = 2131365183;
                                    View viewFindChildViewById3 = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365183);
                                    if (viewFindChildViewById3 != null) {
                                        // The last nested binding is created inside the argument
                                        // list, so ProgressBarBinding.bind runs only after every
                                        // lookup has succeeded.
                                        return new ProductListBinding(coordinatorLayout, appBarLayout, frameLayout, statusPanelBindingBind, linearLayout, recyclerView, coordinatorLayout, swipeRefreshLayout, toolbar, loadingRefreshBindingBind, sortSectionBindingBind, ProgressBarBinding.bind(viewFindChildViewById3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ProductListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with the parent but not attached, so layout params come from viewGroup. The
        // view is added only when attachToParent is true, and attachToParent true with a null viewGroup throws
        // NullPointerException at addView.
        View viewInflate = layoutInflater.inflate(2131558619, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // With attachToParent true, the view is already added to viewGroup when bind runs, so a
        // missing child throws with the view still attached.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
