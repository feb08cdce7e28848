/*
 * Binds a product card rooted at a ConstraintLayout with an image, a NameplateView, a rating bar
 * and a title. inflate builds the view tree and passes it to bind. bind resolves the four children
 * by id and throws a NullPointerException naming the first one missing. The root is also stored as
 * the public content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class ProductCardBinding8 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken from a cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NameplateView nameplate;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final TextView titleTextView;

    private ProductCardBinding8(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout content, @NonNull ImageView imageView,
                                @NonNull NameplateView nameplate, @NonNull AppCompatRatingBar ratingBar,
                                @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.content = content;
        this.imageView = imageView;
        this.nameplate = nameplate;
        this.ratingBar = ratingBar;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding8 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Given a parent, the inflater uses it only for layout params because attach is false. The
        // explicit addView keeps attaching under attachToParent, which then needs a non-null
        // parent.
        View root = inflater.inflate(2131558848, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding8 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Lookup order is image, nameplate, rating bar, title. If the rating bar and the title are
        // both missing, the error names the rating bar's id.
        missingId: {
            id = 2131363044;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363586;
            NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
            if (nameplate == null) {
                break missingId;
            }

            id = 2131363787;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The cast sits between lookups. With a root that is not a ConstraintLayout and a
            // missing title, bind throws ClassCastException here rather than the missing-id error.
            // A missing image, nameplate or rating bar is still reported first.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = 2131364830;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ProductCardBinding8((ConstraintLayout) rootView, content, imageView, nameplate,
                    ratingBar, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
