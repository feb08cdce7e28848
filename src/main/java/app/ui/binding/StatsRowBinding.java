/*
 * Binds a FrameLayout row that holds a LinearLayout and three text views. bind looks up the four
 * children in a fixed order and throws on the first missing one. If all are found, it returns a
 * holder whose getRoot gives back the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private StatsRowBinding(FrameLayout rootView, LinearLayout contentLayout, TextView titleText,
            TextView subtitleText, TextView valueText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The labelled block has one normal exit, the return; every break falls through to the throw
     * with id set to the ID just tried.
     */
    public static StatsRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131363441;
            // The LinearLayout is checked first, so if it is missing, the message names it even
            // when all three text views are also absent.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364485;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364599;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364848;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; any other root class throws ClassCastException
            // after the four lookups succeed.
            return new StatsRowBinding((FrameLayout) rootView, contentLayout, titleText, subtitleText,
                    valueText);
        }
        // getResourceName converts the failing ID into package:type/entry form for the message, or
        // throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
