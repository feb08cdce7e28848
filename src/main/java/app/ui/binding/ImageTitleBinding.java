/*
 * Gives typed access to an icon and two text views inside a ConstraintLayout root, with the root
 * also exposed as gotoTopLayout. bind checks the ImageView first, then casts the root, then checks
 * the two TextViews. The first absent child ends the lookup with a NullPointerException carrying
 * its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView expDateIcon;

    /**
     * Same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout gotoTopLayout;

    @NonNull
    public final TextView headphonesHeader;

    @NonNull
    public final TextView labelChiken;

    private ImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView expDateIcon,
            @NonNull ConstraintLayout gotoTopLayout, @NonNull TextView headphonesHeader,
            @NonNull TextView labelChiken) {
        this.rootView = rootView;
        this.expDateIcon = expDateIcon;
        this.gotoTopLayout = gotoTopLayout;
        this.headphonesHeader = headphonesHeader;
        this.labelChiken = labelChiken;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If the lookup at 2131363069 succeeds but 2131364910 finds nothing, the break exits with
        // id equal to 2131364910 and the third view is never looked up.
        missingId: {
            id = 2131363069;
            ImageView expDateIcon = ViewBindings.findChildViewById(rootView, id);
            if (expDateIcon == null) {
                break missingId;
            }

            // The cast comes before the text lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException even when those children exist.
            ConstraintLayout gotoTopLayout = (ConstraintLayout) rootView;

            id = 2131364910;
            TextView headphonesHeader = ViewBindings.findChildViewById(rootView, id);
            if (headphonesHeader == null) {
                break missingId;
            }

            id = 2131364911;
            TextView labelChiken = ViewBindings.findChildViewById(rootView, id);
            if (labelChiken == null) {
                break missingId;
            }

            return new ImageTitleBinding(gotoTopLayout, expDateIcon, gotoTopLayout,
                    headphonesHeader, labelChiken);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
