/*
 * Wraps a layout whose root is a ViewFlipper holding a RecyclerView, and exposes both by type.
 * bind requires the RecyclerView child by id and throws a NullPointerException with its resource
 * name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperListBinding3 implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; bind casts the root once for each field.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    private FlipperListBinding3(@NonNull ViewFlipper rootView, @NonNull RecyclerView recyclerView,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperListBinding3 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131363879;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup is needed for the flipper because it is the root; a root that is not a
            // ViewFlipper throws ClassCastException here.
            ViewFlipper viewFlipper = (ViewFlipper) rootView;

            return new FlipperListBinding3((ViewFlipper) rootView, recyclerView, viewFlipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
