/*
 * Holds direct references to a layout with a confirm button, an image and three text views under a
 * ConstraintLayout root. inflate builds the layout from a fixed layout resource and hands its root
 * to bind. bind looks up each child by numeric ID, stops at the first one that is absent, and
 * throws with that ID's resource name. If all are found, it builds the holder through the private
 * constructor, so no instance exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPriceBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot narrows ViewBinding's View return
     * type to this class.
     */
    private final ConstraintLayout rootView;

    public final Button confirmButton;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    private ButtonPriceBinding(ConstraintLayout rootView, Button confirmButton, ImageView imageView,
            TextView titleText, TextView subtitleText, TextView priceText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores its ID in id before searching, so after a break, id still names the view
     * that was not found; the return inside the block is the only exit without an exception.
     */
    public static ButtonPriceBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362243;
            // findChildViewById searches below rootView, not rootView itself; a found view of
            // another class fails with ClassCastException on this assignment rather than being
            // reported as missing.
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131363041;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364817;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364886;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364887;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            return new ButtonPriceBinding((ConstraintLayout) rootView, confirmButton, imageView,
                    titleText, subtitleText, priceText);
        }
        // getResourceName turns the number into the package:type/entry name for the message, and
        // throws Resources.NotFoundException instead if no resource has that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new layout root instead of parent, which bind
        // needs for its ConstraintLayout cast; parent, when non-null, still supplies layout
        // parameters.
        View root = inflater.inflate(2131558487, parent, false);
        // Attaching is done by hand after inflation, so a null parent with attachToParent true
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
