/*
 * Binds a layout whose root is a ViewFlipper holding two included panels, each wrapped in its own
 * binding class. bind resolves the status panel, then the empty panel, by id and binds each
 * through its class's bind. It throws a NullPointerException naming the first missing id. The root
 * also appears as the public flipper field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusFlipperBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final SellerBlockBinding emptyPanel;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final ProductCardBinding10 statusPanel;

    /**
     * Parameters list statusPanel before emptyPanel, the reverse of the field declarations. The
     * two types differ, so passing them swapped fails to compile.
     */
    private StatusFlipperBinding(@NonNull ViewFlipper rootView,
                                 @NonNull ProductCardBinding10 statusPanel,
                                 @NonNull SellerBlockBinding emptyPanel, @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.emptyPanel = emptyPanel;
        this.flipper = flipper;
        this.statusPanel = statusPanel;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusFlipperBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131362863;
            View statusPanel = ViewBindings.findChildViewById(rootView, id);
            if (statusPanel == null) {
                break missingId;
            }
            ProductCardBinding10 binding_statusPanel = ProductCardBinding10.bind(statusPanel);

            id = 2131364050;
            View emptyPanel = ViewBindings.findChildViewById(rootView, id);
            if (emptyPanel == null) {
                break missingId;
            }
            SellerBlockBinding binding_emptyPanel = SellerBlockBinding.bind(emptyPanel);

            // This cast comes after both nested binds, so a root that is not a ViewFlipper
            // surfaces only once both panels have bound.
            ViewFlipper flipper = (ViewFlipper) rootView;

            return new StatusFlipperBinding((ViewFlipper) rootView, binding_statusPanel,
                    binding_emptyPanel, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
