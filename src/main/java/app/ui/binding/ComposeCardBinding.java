/*
 * Binds a FrameLayout card holding two ComposeViews, a button, a divider, two images, a
 * LinearLayout, five text views and a bottom ConstraintLayout. bind resolves the thirteen children
 * one after another in the order the fields are declared. Any absent child ends the search and
 * produces a NullPointerException naming that child's resource. The holder is built only after
 * every lookup succeeds, and its fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The two ComposeView fields are plain view references here; nothing in this class sets their
     * content.
     */
    public final ComposeView composeTop;

    public final Button actionButton;

    public final ComposeView composeBottom;

    /**
     * Declared as View, so any view class under this ID is accepted without a type check.
     */
    public final View divider;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final TextView detailText;

    public final TextView priceText;

    public final ConstraintLayout bottomLayout;

    private ComposeCardBinding(FrameLayout rootView, ComposeView composeTop, Button actionButton,
            ComposeView composeBottom, View divider, ImageView imageOne, ImageView imageTwo,
            LinearLayout contentLayout, TextView titleText, TextView subtitleText,
            TextView captionText, TextView detailText, TextView priceText,
            ConstraintLayout bottomLayout) {
        this.rootView = rootView;
        this.composeTop = composeTop;
        this.actionButton = actionButton;
        this.composeBottom = composeBottom;
        this.divider = divider;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only the first missing child is reported. For example, if the top view and the button are
     * found but the view with ID 2131362369 is absent, id holds 2131362369 when the break runs,
     * and later IDs are never checked.
     */
    public static ComposeCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361855;
            ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
            if (composeTop == null) {
                break missingId;
            }

            id = 2131362142;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362369;
            ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
            if (composeBottom == null) {
                break missingId;
            }

            id = 2131362518;
            // Unlike the typed lookups, this assignment cannot fail with ClassCastException,
            // because every found view is a View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362965;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131363040;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = 2131363378;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364721;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364735;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364768;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131364802;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131365027;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131365173;
            // The last lookup; reaching the return below means all thirteen references are
            // non-null.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Only the root is cast to FrameLayout; a root of another class throws
            // ClassCastException after all lookups have already succeeded.
            return new ComposeCardBinding((FrameLayout) rootView, composeTop, actionButton,
                    composeBottom, divider, imageOne, imageTwo, contentLayout, titleText,
                    subtitleText, captionText, detailText, priceText, bottomLayout);
        }
        // The resource name replaces the bare number in the message; an ID without a resource
        // throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
