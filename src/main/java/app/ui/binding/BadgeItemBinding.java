/*
 * Wraps an inflated badge layout whose root is a FrameLayout and gives typed access to its icon
 * and text views. The static bind looks up each required child by id. It either builds the binding
 * or throws an exception naming the first missing id, and getRoot returns the root for the caller
 * to attach or measure.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ImageView icon;

    private BadgeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeText,
                             @NonNull ImageView icon) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The icon is looked up before the text, so when both are missing the error names the icon's
     * id. Casting the root to FrameLayout throws ClassCastException when the layout root is
     * another view type.
     */
    @NonNull
    public static BadgeItemBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131362959;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131364554;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            return new BadgeItemBinding((FrameLayout) rootView, badgeText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
