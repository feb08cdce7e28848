package ru.evtatia.sdk.gui.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import ru.evtatia.sdk.gui.gui.LayoutIds;
import ru.evtatia.sdk.gui.gui.ViewIds;

public abstract class TextSwitcherBinding implements androidx.viewbinding.ViewBinding {
    public abstract LinearLayout getRootLayout();

    public TextSwitcher textSwitcher;

    public ProgressBar progressBar;

    public static TextSwitcherBinding bind(View view) {
        int id = ViewIds.textSwitcher;
        if ((TextSwitcher) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
            // id is reassigned before each lookup so that the exception message names the last
            // view looked up.
            id = ViewIds.progress;
            if ((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                id = ViewIds.secondaryView;
                throw null;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated with attachToParent false and added by hand. A null parent is therefore
     * usable only when attachToParent is false.
     */
    public static TextSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textSwitcherLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
