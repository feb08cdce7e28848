/*
 * Binds the screen_preview_overlay layout, a LinearLayout root holding a frame container and a
 * title text, either after inflating it or from an existing root. bind checks the frame first and
 * the overlay title second. It either returns a binding with both or throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class FrameContainerBinding3 implements ViewBinding {
    private final LinearLayout root;

    public final FrameLayout frameContainer;

    public final TextView titleText;

    private FrameContainerBinding3(LinearLayout root, FrameLayout frameContainer,
            TextView titleText) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root is inflated unattached and added to the parent only when attachToParent is true, so
     * a false call leaves attaching to the caller.
     */
    public static FrameContainerBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_preview_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameContainerBinding3 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.overlayTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after both
            // children have been found.
            return new FrameContainerBinding3((LinearLayout) rootView, frameContainer, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
