/*
 * Binds a list title row whose root is a LinearLayout holding two AppCompatTextViews and a plain
 * View, all required. inflate creates the row from its layout resource, optionally attaches it to
 * a parent, and passes it to bind. bind looks the three children up by ID in order and returns a
 * binding only when all exist; otherwise it throws a NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class ListItemTitleBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Typed as plain View because bind only needs it to exist; no cast is applied to it.
     */
    @NonNull
    public final View  divider;

    private ListItemTitleBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull View view) {
        this.root         = linearLayout;
        this.titleView    = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.divider      = view;
    }

    @NonNull
    public static ListItemTitleBinding bind(@NonNull View view) {
        // Tracks the ID under lookup so the exception at the end names it; with both text views
        // present and the last lookup failing, i is 2131365179.
        int i = 2131364685;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364685);
        if (appCompatTextView != null) {
            i = 2131364686;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364686);
            if (appCompatTextView2 != null) {
                i = 2131365179;
                View viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365179);
                if (viewFindChildViewById != null) {
                    return new ListItemTitleBinding((LinearLayout) view, appCompatTextView, appCompatTextView2, viewFindChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ListItemTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so viewGroup only supplies layout params. attachToParent true with a null
        // viewGroup throws NullPointerException at addView.
        View viewInflate = layoutInflater.inflate(2131558698, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // With attachToParent true the row is added before bind checks it, so a missing child
        // throws with the view already in viewGroup.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
