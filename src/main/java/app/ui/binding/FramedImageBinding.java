/*
 * Exposes the icon, the text view and the root FrameLayout of a small framed layout. bind looks up
 * the ImageView and the TextView by id in that order and stops at the first missing one with a
 * NullPointerException that names it. Otherwise it builds the binding with the root stored both as
 * rootView and as dest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FramedImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView buttonAddressIcon;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final FrameLayout dest;

    @NonNull
    public final TextView tvAddressCurrent;

    private FramedImageBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView buttonAddressIcon, @NonNull FrameLayout dest,
            @NonNull TextView tvAddressCurrent) {
        this.rootView = rootView;
        this.buttonAddressIcon = buttonAddressIcon;
        this.dest = dest;
        this.tvAddressCurrent = tvAddressCurrent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FramedImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131362972;
            ImageView buttonAddressIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddressIcon == null) {
                break missingId;
            }

            // dest is the root itself. This cast happens between the two lookups, so a wrong root
            // type fails with ClassCastException before the text view is checked.
            FrameLayout dest = (FrameLayout) rootView;

            id = 2131364622;
            TextView tvAddressCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressCurrent == null) {
                break missingId;
            }

            // The root is cast again for rootView; both casts yield the same FrameLayout instance.
            return new FramedImageBinding((FrameLayout) rootView, buttonAddressIcon, dest,
                    tvAddressCurrent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
