/*
 * Binds the toolbar_list layout: a CoordinatorLayout with an app bar, four buttons, a content
 * frame, an error layout, a RecyclerView, a toolbar, a ViewFlipper and two included sub-layouts.
 * The one-argument inflate delegates to the three-argument form with no parent. Both end in bind,
 * which resolves the views in a fixed order. bind hands each include's container to that include's
 * own bind, so a failure inside an include propagates from there. The holder is built only after
 * every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;

public final class ToolbarListBinding2 implements ViewBinding {
    public final AppBarLayout appBar;
    public final Button btn1;
    public final Button btn2;
    public final Button btn3;
    public final Button btn4;
    public final FrameLayout contentFrame;
    public final LinearLayout errorLayout;
    /**
     * Binding of the hisSort include. It is built from the container view found under that id, and
     * its own bind decides what the container must hold.
     */
    public final SortSectionBinding hisSort;
    private final CoordinatorLayout rootView;
    public final RecyclerView rvList;
    public final Toolbar toolbar;
    /**
     * Binding of the viewLoading include. ProgressBarBinding.bind requires the container to be a
     * FrameLayout with a pbLoading child.
     */
    public final ProgressBarBinding viewLoading;
    public final ViewFlipper vfLayout;

    private ToolbarListBinding2(CoordinatorLayout rootView, AppBarLayout appBar, Button btn1, Button btn2, Button btn3, Button btn4, FrameLayout contentFrame, LinearLayout errorLayout, RecyclerView rvList, Toolbar toolbar, SortSectionBinding hisSort, ViewFlipper vfLayout, ProgressBarBinding viewLoading) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.contentFrame = contentFrame;
        this.errorLayout = errorLayout;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.hisSort = hisSort;
        this.vfLayout = vfLayout;
        this.viewLoading = viewLoading;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent and no attach, the root gets no parent-derived layout params, and addView
     * is never reached.
     */
    public static ToolbarListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. attachToParent only triggers the explicit addView, which needs a
     * non-null parent.
     */
    public static ToolbarListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarListBinding2 bind(View rootView) {
        // The first lookup uses a numeric literal rather than an R.id constant. id starts at that
        // literal, so if the first view is missing the message names whatever resource that number
        // maps to.
        int id = 2131362074;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, 2131362074);
        if (appBarLayout != null) {
            id = R.id.btn1;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn1);
            if (button != null) {
                id = R.id.btn2;
                Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn2);
                if (button2 != null) {
                    id = R.id.btn3;
                    Button button3 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn3);
                    if (button3 != null) {
                        id = R.id.btn4;
                        Button button4 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn4);
                        if (button4 != null) {
                            id = R.id.contentFrame;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentFrame);
                            if (frameLayout != null) {
                                id = R.id.errorLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.errorLayout);
                                if (linearLayout != null) {
                                    id = R.id.rv_list;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
                                    if (recyclerView != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.hisSort;
                                            View hisSortView = ViewBindings.findChildViewById(rootView, R.id.hisSort);
                                            if (hisSortView != null) {
                                                // Built right after its container is found and
                                                // before vfLayout is looked up. An exception from
                                                // SortSectionBinding.bind therefore pre-empts any
                                                // missing-id report for later views.
                                                SortSectionBinding hisSort = SortSectionBinding.bind(hisSortView);
                                                id = R.id.vfLayout;
                                                ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, R.id.vfLayout);
                                                if (viewFlipper != null) {
                                                    id = R.id.viewLoading;
                                                    View viewLoadingView = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
                                                    if (viewLoadingView != null) {
                                                        // Last step. If pbLoading is absent inside
                                                        // viewLoading, the exception comes from
                                                        // ProgressBarBinding, not from the message below.
                                                        ProgressBarBinding viewLoading = ProgressBarBinding.bind(viewLoadingView);
                                                        // Argument order follows the constructor: appBar,
                                                        // four buttons, contentFrame, errorLayout, rvList,
                                                        // toolbar, hisSort, vfLayout, viewLoading. This is
                                                        // also the lookup order.
                                                        return new ToolbarListBinding2((CoordinatorLayout) rootView, appBarLayout, button, button2, button3, button4, frameLayout, linearLayout, recyclerView, toolbar, hisSort, viewFlipper, viewLoading);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here. id holds the last reassigned value, which is the id of the
        // first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
