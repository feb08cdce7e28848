/*
 * Binds a product item whose root is a ConstraintLayout holding a ShapeableImageView, an
 * ImageView, a custom nameplate view, a LinearLayout and three TextViews. bind takes an already
 * inflated view, finds each child by resource ID in sequence, and passes them with the root to the
 * private constructor, so an instance exists only if every lookup succeeded. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ProductItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Not a child view: bind passes the root for this parameter, so cardLayout is the same
     * ConstraintLayout that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final NameplateView nameplate;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    /**
     * The constraintLayout and constraintLayout2 arguments are the same object when called from
     * bind; the remaining arguments follow bind's lookup order.
     */
    private ProductItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull NameplateView nameplateView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root         = constraintLayout;
        this.shapeImage   = shapeableImageView;
        this.imageView    = imageView;
        this.cardLayout   = constraintLayout2;
        this.nameplate    = nameplateView;
        this.infoLayout   = linearLayout;
        this.titleView    = textView;
        this.subtitleView = textView2;
        this.priceView    = textView3;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View view) {
        // Each ID is stored in i before its lookup so the throw can name it; if everything up to
        // the LinearLayout is found but the first TextView is not, i is 2131364495.
        int i = 2131362931;
        ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362931);
        if (shapeableImageView != null) {
            i = 2131362932;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362932);
            if (imageView != null) {
                // The cast precedes the nameplate lookup, so a root that is not a ConstraintLayout
                // throws ClassCastException after only the two image lookups succeed.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131363572;
                NameplateView nameplateView = (NameplateView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363572);
                if (nameplateView != null) {
                    i = 2131363729;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363729);
                    if (linearLayout != null) {
                        i = 2131364495;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364495);
                        if (textView != null) {
                            i = 2131364496;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364496);
                            if (textView2 != null) {
                                i = 2131364497;
                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364497);
                                if (textView3 != null) {
                                    // The binding is created only here, with all seven children
                                    // non-null.
                                    return new ProductItemBinding(constraintLayout, shapeableImageView, imageView, constraintLayout, nameplateView, linearLayout, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the message uses the resource name of the ID in i, not
        // the number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
