/*
 * Binds an item layout rooted at a ConstraintLayout that shows an image, a custom NameplateView
 * and a price text. bind resolves the three children by id in the order image, nameplate, price.
 * It throws a NullPointerException naming the first id with no matching view; otherwise it returns
 * a binding with all three set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    /**
     * findChildViewById returns its generic type unchecked, so a view of a different class under
     * this id surfaces as a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final NameplateView nameplate;

    @NonNull
    public final TextView priceTextView;

    private NameplateItemBinding2(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView image, @NonNull NameplateView nameplate,
                                  @NonNull TextView priceTextView) {
        this.rootView = rootView;
        this.image = image;
        this.nameplate = nameplate;
        this.priceTextView = priceTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NameplateItemBinding2 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131362937;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363573;
            NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
            if (nameplate == null) {
                break missingId;
            }

            id = 2131364508;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, so a wrong root type is
            // reported by ClassCastException, not by the missing-id message.
            return new NameplateItemBinding2((ConstraintLayout) rootView, image, nameplate,
                    priceTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
