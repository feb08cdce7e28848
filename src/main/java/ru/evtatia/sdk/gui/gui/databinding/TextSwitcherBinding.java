/*
 * View binding for a LinearLayout root that holds a TextSwitcher and a ProgressBar, both looked up
 * by id in bind. inflate inflates the layout unattached, adds it to the parent only on request,
 * then binds it. getRootLayout and getRoot return the same view.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import ru.evtatia.sdk.gui.gui.LayoutIds;
import ru.evtatia.sdk.gui.gui.ViewIds;

public final class TextSwitcherBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

    public final TextSwitcher textSwitcher;

    public final ProgressBar progressBar;

    private TextSwitcherBinding(LinearLayout rootLayout, TextSwitcher textSwitcher, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.textSwitcher = textSwitcher;
        this.progressBar = progressBar;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TextSwitcherBinding bind(View view) {
        // id is reassigned before the second lookup, so the shared exception below names whichever
        // view was missing first: the text switcher id if that one is absent, otherwise the
        // progress id.
        int id = ViewIds.textSwitcher;
        TextSwitcher textSwitcher = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (textSwitcher != null) {
            id = ViewIds.progress;
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // The root itself is cast to LinearLayout, and any other root type throws
                // ClassCastException.
                return new TextSwitcherBinding((LinearLayout) view, textSwitcher, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textSwitcherLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
