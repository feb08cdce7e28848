/*
 * Binds a card layout rooted in a ConstraintLayout that holds two images, a LinearLayout container
 * and two TextViews. bind takes a view the caller has already inflated and searches the five
 * children in a fixed order. It returns the binding only when all five are found, and otherwise
 * throws a NullPointerException naming the first absent id. contentLayout is not searched for,
 * because it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductCardBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final ShapeableImageView shapeImage;

    public final LinearLayout containerLayout;

    /**
     * Same object as rootLayout.
     */
    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView descriptionText;

    private ProductCardBinding2(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView imageView,
                                @NonNull ShapeableImageView shapeImage,
                                @NonNull LinearLayout containerLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull TextView titleText,
                                @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.shapeImage = shapeImage;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductCardBinding2 bind(@NonNull View view) {
        int id;
        // For example, if both images are found but the container is absent, id is 2131363335 when
        // the break is reached, and neither text view is searched.
        missingId: {
            id = 2131362934;
            ImageView imageView = ViewBindings.findChildViewById(view, 2131362934);
            if (imageView != null) {
                id = 2131362941;
                // The generic result is cast on assignment. A view with this id that is not a
                // ShapeableImageView throws ClassCastException rather than counting as missing.
                ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, 2131362941);
                if (shapeImage != null) {
                    id = 2131363335;
                    LinearLayout containerLayout = ViewBindings.findChildViewById(view, 2131363335);
                    if (containerLayout != null) {
                        // The root is cast only after the first three lookups succeed. A root that
                        // is not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                        id = 2131364517;
                        TextView titleText = ViewBindings.findChildViewById(view, 2131364517);
                        if (titleText != null) {
                            id = 2131364518;
                            // The two text views sit under adjacent ids, and each must be found
                            // separately. The description is checked last.
                            TextView descriptionText = ViewBindings.findChildViewById(view, 2131364518);
                            if (descriptionText != null) {
                                return new ProductCardBinding2((ConstraintLayout) view, imageView, shapeImage,
                                        containerLayout, contentLayout, titleText, descriptionText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
