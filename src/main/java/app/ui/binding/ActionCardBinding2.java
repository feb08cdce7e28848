/*
 * Holds typed references to the views of one card layout whose root is a ConstraintLayout, so
 * callers reach its buttons, image and three text views without their own id lookups. The static
 * bind method looks up each child by id in a fixed order. It stops at the first absent view and
 * throws a NullPointerException naming that view's resource. When every view is present, it builds
 * an immutable instance through the private constructor. One nested layout is wrapped in its own
 * ActionCardIncludeBinding, and actionCardLayout is the same object as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnProceedFirst;

    /**
     * Binding for an included layout, built from the child view found under its id rather than
     * held as a plain view.
     */
    @NonNull
    public final ActionCardIncludeBinding btnProceedSecond;

    @NonNull
    public final ImageView frameLayout;

    /**
     * Always the same object as rootView, because bind passes the one cast root for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout actionCardLayout;

    @NonNull
    public final TextView requestCallSubtitle;

    @NonNull
    public final TextView requestCallTitle;

    @NonNull
    public final TextView tvValue;

    private ActionCardBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnProceedFirst,
            @NonNull ActionCardIncludeBinding btnProceedSecond, @NonNull ImageView frameLayout,
            @NonNull ConstraintLayout actionCardLayout, @NonNull TextView requestCallSubtitle,
            @NonNull TextView requestCallTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.btnProceedFirst = btnProceedFirst;
        this.btnProceedSecond = btnProceedSecond;
        this.frameLayout = frameLayout;
        this.actionCardLayout = actionCardLayout;
        this.requestCallSubtitle = requestCallSubtitle;
        this.requestCallTitle = requestCallTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionCardBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup leave with a break, which reaches the error
        // path below with id still set to the lookup that failed. For example, if 2131362242 is
        // found but 2131362815 is absent, id stays 2131362815 on exit.
        missingId: {
            id = 2131362242;
            Button btnProceedFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnProceedFirst == null) {
                break missingId;
            }

            id = 2131362815;
            View btnProceedSecondView = ViewBindings.findChildViewById(rootView, id);
            if (btnProceedSecondView == null) {
                break missingId;
            }
            // Only reached once the child view exists; the nested binding is built from that
            // child, not from the root.
            ActionCardIncludeBinding btnProceedSecond =
                    ActionCardIncludeBinding.bind(btnProceedSecondView);

            id = 2131363041;
            ImageView frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The root itself serves as actionCardLayout, so the cast throws ClassCastException if
            // the root is not a ConstraintLayout. Because id is not changed here, that failure
            // carries no resource name.
            ConstraintLayout actionCardLayout = (ConstraintLayout) rootView;

            id = 2131364817;
            TextView requestCallSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (requestCallSubtitle == null) {
                break missingId;
            }

            id = 2131364820;
            TextView requestCallTitle = ViewBindings.findChildViewById(rootView, id);
            if (requestCallTitle == null) {
                break missingId;
            }

            id = 2131364822;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ActionCardBinding2(actionCardLayout, btnProceedFirst,
                    btnProceedSecond, frameLayout, actionCardLayout, requestCallSubtitle,
                    requestCallTitle, tvValue);
        }
        // Only reached through a break, so id names the first missing view; getResourceName turns
        // it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
