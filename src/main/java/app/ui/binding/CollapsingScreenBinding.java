/*
 * Gives typed access to a collapsing-toolbar screen whose root is a CoordinatorLayout, holding an
 * app bar, a toolbar, a scroll area, two text input views and a button. Callers either inflate the
 * screen_collapsing layout through one of the inflate overloads or bind a root they already have.
 * Both routes end in bind, which resolves all six children and throws if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingScreenBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final AppCompatButton actionButton;

    public final TextInputLayoutView titleInput;

    public final TextInputLayoutView descriptionInput;

    public final NestedScrollView contentScroll;

    public final Toolbar toolbar;

    private CollapsingScreenBinding(CoordinatorLayout root, AppBarLayout appBar,
            AppCompatButton actionButton, TextInputLayoutView titleInput,
            TextInputLayoutView descriptionInput, NestedScrollView contentScroll,
            Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.contentScroll = contentScroll;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container and the caller must add it to the hierarchy.
     */
    public static CollapsingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollapsingScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view. It also returns the layout's own root rather than the parent, which
        // bind needs. Attaching is then done by hand below, and with attachToParent true and a
        // null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_collapsing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollapsingScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The button field is filled from the confirmButton id, so the layout must keep an
            // AppCompatButton under that id.
            id = R.id.confirmButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.titleInput;
            TextInputLayoutView titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.descriptionInput;
            TextInputLayoutView descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.contentScroll;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new CollapsingScreenBinding((CoordinatorLayout) rootView, appBar, actionButton, titleInput, descriptionInput, contentScroll, toolbar);
        }
        // getResourceName turns the numeric id left in id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
