/*
 * Binds an already inflated view whose FrameLayout root holds an ImageView with id icon and a
 * TextView with id label; it offers no inflate, so callers must supply the tree to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private ImageLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // The icon is looked up first, so when both children are absent the thrown message names
        // icon; only after both resolve is rootView cast to FrameLayout, so a wrong root type
        // surfaces as ClassCastException rather than the missing-view error.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ImageLabelBinding((FrameLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
