/*
 * Gives typed access to the children of a CardView-rooted item layout: an ImageButton, an
 * ImageView, a nested price block and a title TextView. bind looks each child up by id in a fixed
 * order and throws a NullPointerException naming the first one that is absent. Otherwise it builds
 * the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton etQ;

    @NonNull
    public final ImageView idFlipper;

    /**
     * Nested binding made by PriceBlockBinding2.bind from the child found under its id.
     */
    @NonNull
    public final PriceBlockBinding2 priceGroup;

    @NonNull
    public final TextView tvTitle;

    private CardItemBinding2(@NonNull CardView rootView, @NonNull ImageButton etQ,
            @NonNull ImageView idFlipper, @NonNull PriceBlockBinding2 priceGroup,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etQ = etQ;
        this.idFlipper = idFlipper;
        this.priceGroup = priceGroup;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break leaves the block with id still holding the failed lookup. The ids are checked
        // in the order shown, so with two children absent only the earlier one is reported.
        missingId: {
            id = 2131362161;
            ImageButton etQ = ViewBindings.findChildViewById(rootView, id);
            if (etQ == null) {
                break missingId;
            }

            id = 2131363043;
            ImageView idFlipper = ViewBindings.findChildViewById(rootView, id);
            if (idFlipper == null) {
                break missingId;
            }

            id = 2131363278;
            View priceGroupView = ViewBindings.findChildViewById(rootView, id);
            if (priceGroupView == null) {
                break missingId;
            }
            PriceBlockBinding2 priceGroup = PriceBlockBinding2.bind(priceGroupView);

            id = 2131364818;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after all lookups succeed, so a root of
            // another type fails with ClassCastException rather than the missing-view message.
            return new CardItemBinding2((CardView) rootView, etQ, idFlipper, priceGroup, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
