/*
 * Binds a ConstraintLayout item with a ComposeView, layouts, buttons, images, many text views and
 * one included sub-layout. bind checks twenty child IDs in declaration order and leaves through a
 * labelled block as soon as one is missing. It then throws a NullPointerException naming that ID's
 * resource. The included child is wrapped by FlexboxTextBinding.bind right after it is found,
 * before the later IDs are checked. All references are fixed once the private constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ComposeItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    public final ComposeView composeView;

    public final LinearLayout contentLayout;

    /**
     * Holds the result of FlexboxTextBinding.bind on the included view, not the raw View found
     * under its ID.
     */
    public final FlexboxTextBinding actionsInclude;

    public final ImageButton closeButton;

    /**
     * Typed as the Material ShapeableImageView, so a plain ImageView under this ID fails with
     * ClassCastException when bind assigns it.
     */
    public final ShapeableImageView avatarImage;

    public final ImageView iconImage;

    public final LinearLayout badgeLayout;

    public final FrameLayout overlayFrame;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Two slots, this one and infoText, require AppCompatTextView while the other text slots
     * accept any TextView.
     */
    public final AppCompatTextView captionText;

    public final TextView labelText;

    public final TextView detailText;

    public final AppCompatTextView infoText;

    public final TextView rowOneText;

    public final TextView rowTwoText;

    public final TextView rowThreeText;

    public final TextView rowFourText;

    public final TextView rowFiveText;

    public final TextView rowSixText;

    private ComposeItemBinding(ConstraintLayout rootView, ComposeView composeView,
            LinearLayout contentLayout, FlexboxTextBinding actionsInclude, ImageButton closeButton,
            ShapeableImageView avatarImage, ImageView iconImage, LinearLayout badgeLayout,
            FrameLayout overlayFrame, TextView titleText, TextView subtitleText,
            AppCompatTextView captionText, TextView labelText, TextView detailText,
            AppCompatTextView infoText, TextView rowOneText, TextView rowTwoText,
            TextView rowThreeText, TextView rowFourText, TextView rowFiveText, TextView rowSixText) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.actionsInclude = actionsInclude;
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeLayout = badgeLayout;
        this.overlayFrame = overlayFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.rowOneText = rowOneText;
        this.rowTwoText = rowTwoText;
        this.rowThreeText = rowThreeText;
        this.rowFourText = rowFourText;
        this.rowFiveText = rowFiveText;
        this.rowSixText = rowSixText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * All lookups share the single id variable. It is overwritten before each search, so when a
     * break happens it holds exactly the ID that returned null.
     */
    public static ComposeItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362366;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = 2131362411;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362815;
            // Looked up as a plain View because only its presence is checked here; its own
            // children are handled by the nested bind call.
            View actionsInclude = ViewBindings.findChildViewById(rootView, id);
            if (actionsInclude == null) {
                break missingId;
            }
            // The nested bind runs before the remaining IDs are checked. An exception it raises
            // therefore comes out ahead of any missing-view report for closeButton or the views
            // after it.
            FlexboxTextBinding binding_actionsInclude = FlexboxTextBinding.bind(actionsInclude);

            id = 2131362901;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131363048;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131363094;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363265;
            LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = 2131363299;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = 2131364563;
            // The three IDs from 2131364563 to 2131364565 are checked one by one, like all the
            // others; if the second is absent, the message names the second even though the first
            // was found.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364564;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364565;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131364585;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364586;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131364733;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = 2131364761;
            TextView rowOneText = ViewBindings.findChildViewById(rootView, id);
            if (rowOneText == null) {
                break missingId;
            }

            id = 2131364762;
            TextView rowTwoText = ViewBindings.findChildViewById(rootView, id);
            if (rowTwoText == null) {
                break missingId;
            }

            id = 2131364875;
            TextView rowThreeText = ViewBindings.findChildViewById(rootView, id);
            if (rowThreeText == null) {
                break missingId;
            }

            id = 2131365003;
            TextView rowFourText = ViewBindings.findChildViewById(rootView, id);
            if (rowFourText == null) {
                break missingId;
            }

            id = 2131365016;
            TextView rowFiveText = ViewBindings.findChildViewById(rootView, id);
            if (rowFiveText == null) {
                break missingId;
            }

            id = 2131365044;
            // The twentieth and last check; the constructor call below is reached only when every
            // earlier break was skipped.
            TextView rowSixText = ViewBindings.findChildViewById(rootView, id);
            if (rowSixText == null) {
                break missingId;
            }

            // The included slot receives binding_actionsInclude, the wrapper, while every other
            // argument is the view found directly.
            return new ComposeItemBinding((ConstraintLayout) rootView, composeView, contentLayout,
                    binding_actionsInclude, closeButton, avatarImage, iconImage, badgeLayout,
                    overlayFrame, titleText, subtitleText, captionText, labelText, detailText,
                    infoText, rowOneText, rowTwoText, rowThreeText, rowFourText, rowFiveText,
                    rowSixText);
        }
        // Converts the failing ID to its resource name for the message; an unknown ID throws
        // Resources.NotFoundException before the NullPointerException can be built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
