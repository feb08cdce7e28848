/*
 * View binding for a layout whose root is a ContentScrollView that holds a LinearLayout found by
 * id. inflate always inflates without attaching, adds the view to the parent only on request, then
 * delegates to bind. bind checks the child and casts the root, and the root is exposed both
 * through getRoot and as scrollView.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.evtatia.sdk.gui.gui.LayoutIds;
import ru.evtatia.sdk.gui.gui.ViewIds;
import ru.evtatia.sdk.gui.widget.ContentScrollView;

public final class ContentScrollViewBinding implements androidx.viewbinding.ViewBinding {
    private final ContentScrollView rootView;

    public final LinearLayout contentLayout;

    public final ContentScrollView scrollView;

    private ContentScrollViewBinding(ContentScrollView rootView, LinearLayout contentLayout,
                                     ContentScrollView scrollView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

    public static ContentScrollViewBinding bind(View view) {
        int id = ViewIds.contentLayout;
        // Only descendants of view are searched. A missing view ends in a NullPointerException
        // naming the resource, and a view of another type ends in a ClassCastException.
        LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // the root view is the scroll view itself
        ContentScrollView scrollView = (ContentScrollView) view;

        return new ContentScrollViewBinding(scrollView, contentLayout, scrollView);
    }

    public static ContentScrollViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attachment to this method. With attachToParent true the parent must
        // be non-null.
        View root = inflater.inflate(LayoutIds.contentScrollViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ContentScrollView getRoot() {
        return rootView;
    }
}
