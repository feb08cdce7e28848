/*
 * Holds typed references to the views of a vertical panel with an icon, several nested linear
 * layouts, an action button and four text views. The static bind method resolves each child by
 * resource ID in a fixed order and stops at the first one that is missing. Otherwise it builds a
 * binding whose final fields point at those views. getRoot returns the same LinearLayout that bind
 * received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; every field is final and
 * assigned once there.
 */
public final class ContentPanelBinding2 implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayoutCompat thirdLayout;

    @NonNull
    public final LinearLayout fourthLayout;

    /**
     * Holds the same object as rootView, so changes made through it affect the whole panel.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Declared as AppCompatTextView, unlike the three plain TextView fields, so the view under its
     * ID must be that class or a subclass or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Takes views that bind has already checked for null; it does no checks of its own.
     */
    private ContentPanelBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayoutCompat firstLayout,
            @NonNull LinearLayoutCompat secondLayout,
            @NonNull Button actionButton,
            @NonNull LinearLayoutCompat thirdLayout,
            @NonNull LinearLayout fourthLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView descriptionText,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.actionButton = actionButton;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Walks the children in declaration order, storing in id the ID about to be looked up, so when
     * a lookup returns null the stored ID is exactly the missing one. For example, if icon and
     * firstLayout are found but secondLayout is not, id holds 2131362206 when control leaves the
     * nested ifs, and the thrown message names that resource; later children are never checked.
     */
    @NonNull
    public static ContentPanelBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failing branch one shared throw after it; the only way
        // past the block without throwing is the return inside the deepest if.
        missingId:
        {
            id = 2131362168;
            // The icon is checked first, so a layout lacking it reports that ID even when other
            // children are missing too.
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131362168);
            if (icon != null) {
                id = 2131362200;
                LinearLayoutCompat firstLayout = ViewBindings.findChildViewById(rootView, 2131362200);
                if (firstLayout != null) {
                    id = 2131362206;
                    LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, 2131362206);
                    if (secondLayout != null) {
                        id = 2131362214;
                        Button actionButton = ViewBindings.findChildViewById(rootView, 2131362214);
                        if (actionButton != null) {
                            id = 2131362396;
                            LinearLayoutCompat thirdLayout = ViewBindings.findChildViewById(rootView, 2131362396);
                            if (thirdLayout != null) {
                                id = 2131363344;
                                LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, 2131363344);
                                // Once fourthLayout is found, the root is cast to LinearLayout
                                // before the remaining lookups, so a root of another type fails
                                // with ClassCastException rather than with a missing-view message.
                                if (fourthLayout != null) {
                                    // The root view itself serves as the content layout.
                                    LinearLayout rootView1 = (LinearLayout) rootView;
                                    id = 2131364848;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, 2131364848);
                                    if (titleText != null) {
                                        id = 2131364940;
                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131364940);
                                        if (subtitleText != null) {
                                            id = 2131364941;
                                            TextView descriptionText = ViewBindings.findChildViewById(rootView, 2131364941);
                                            if (descriptionText != null) {
                                                id = 2131365033;
                                                AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, 2131365033);
                                                if (footerText != null) {
                                                    // Passes rootView1 twice, in the root position and
                                                    // in the contentLayout position.
                                                    return new ContentPanelBinding2(rootView1, icon, firstLayout, secondLayout, actionButton,
                                                            thirdLayout, fourthLayout, rootView1, titleText,
                                                            subtitleText, descriptionText, footerText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the break is the normal way out to the
            // throw.
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the resource name, raised on purpose rather
        // than by a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
