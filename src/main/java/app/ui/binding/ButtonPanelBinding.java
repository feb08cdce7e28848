/*
 * Holds typed references to a LinearLayout root and its three required children, one Button and
 * two TextViews, so callers can reach them without repeated lookups. An instance comes either from
 * inflate, which builds the tree from a layout resource and then delegates to bind, or from bind
 * on a tree that already exists. The private constructor is reached only through bind, so every
 * instance has all three child references non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout root;

    // Fields for ID: 2131362169
    public final Button actionButton;  // Button

    // Fields for ID: 2131364996
    public final TextView titleView;  // TextView

    // Fields for ID: 2131365000
    public final TextView descriptionView;  // TextView

    private ButtonPanelBinding(
            LinearLayout root,
            Button actionButton,
            TextView titleView,
            TextView descriptionView
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and attaching happens
        // by hand below; this keeps the returned view as the inflated root rather than the parent,
        // which bind needs.
        View view = inflater.inflate(2131558466, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonPanelBinding bind(View view) {
        int id;

        id = 2131362169;
        Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364996;
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131365000;
        TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ButtonPanelBinding((LinearLayout) view, actionButton, titleView, descriptionView);
    }
}
