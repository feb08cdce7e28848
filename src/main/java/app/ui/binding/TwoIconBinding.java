/*
 * Binds a LinearLayout with two inner LinearLayouts, two images and two text views, paired by name
 * as one and two. bind resolves the six children in declaration order and throws a
 * NullPointerException naming the first missing one. When all are present, the private constructor
 * stores them in fields that never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoIconBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView labelOne;

    public final TextView labelTwo;

    private TwoIconBinding(LinearLayout rootView, LinearLayout firstLayout,
            LinearLayout secondLayout, ImageView iconOne, ImageView iconTwo, TextView labelOne,
            TextView labelTwo) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the first absent view is reported. For example, if both layouts are found but ID
     * 2131362990 is missing, the break leaves id at 2131362990, and the icon and label checks
     * after it never run.
     */
    public static TwoIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362187;
            // findChildViewById returns null if nothing below rootView has this ID; a view of
            // another class throws ClassCastException on this assignment instead.
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            // Adjacent IDs get no special treatment; each one gets its own search and null check.
            id = 2131362188;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131362990;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131363029;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131364650;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131364651;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another class throws
            // ClassCastException here even after all six children are found.
            return new TwoIconBinding((LinearLayout) rootView, firstLayout, secondLayout, iconOne,
                    iconTwo, labelOne, labelTwo);
        }
        // The message carries the resource name rather than the raw ID; an ID with no resource
        // throws Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
