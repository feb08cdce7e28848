/*
 * Binds a NestedScrollView containing an included sub-layout, a button, a card, two icons, a
 * frame, a RecyclerView and four text views. bind checks eleven IDs in order and wraps the
 * included view with ProgressBarBinding.bind as soon as it is found. Any missing ID sends control
 * to a single throw that names its resource. A successful run passes every reference to the
 * private constructor, and the holder never changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollCardBinding implements ViewBinding {
    /**
     * The scrolling root given to bind; getRoot returns it as a NestedScrollView rather than a
     * plain View.
     */
    private final NestedScrollView rootView;

    /**
     * Holds the wrapper built by ProgressBarBinding.bind, not the raw included view.
     */
    public final ProgressBarBinding headerInclude;

    public final Button actionButton;

    public final CardView cardView;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final FrameLayout frameContainer;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final TextView footerText;

    private ScrollCardBinding(NestedScrollView rootView, ProgressBarBinding headerInclude,
            Button actionButton, CardView cardView, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, FrameLayout frameContainer, RecyclerView recyclerList,
            TextView titleText, TextView subtitleText, TextView captionText, TextView footerText) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.frameContainer = frameContainer;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every search, so when any break leaves the block it holds the one ID
     * that was not found.
     */
    public static ScrollCardBinding bind(View rootView) {
        int id;
        missingId: {
            // The include is checked first, so a missing include is reported even when the other
            // ten views are also absent.
            id = 2131361806;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The wrapper is built immediately, before the button lookup; anything this call
            // throws comes out ahead of a missing-view report for the later IDs.
            ProgressBarBinding binding_headerInclude = ProgressBarBinding.bind(headerInclude);

            id = 2131362198;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362299;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362916;
            // Both icons must be AppCompatImageView; a plain ImageView under either ID throws
            // ClassCastException on assignment.
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362997;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131363227;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131363833;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131364721;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364815;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364816;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131364952;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only here, after all eleven lookups have
            // succeeded.
            return new ScrollCardBinding((NestedScrollView) rootView, binding_headerInclude,
                    actionButton, cardView, leftIcon, rightIcon, frameContainer, recyclerList,
                    titleText, subtitleText, captionText, footerText);
        }
        // The message uses the resource's name; an ID without a resource throws
        // Resources.NotFoundException at this call instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
