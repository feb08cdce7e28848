/*
 * Binds a review item rooted at a LinearLayout with an image, title and description texts, and an
 * included badge layout wrapped in CardBadgeBinding. inflate creates the tree and passes it to
 * bind. bind resolves the four children by id and throws a NullPointerException naming the first
 * id with no matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewItemBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the included badge layout, built by CardBadgeBinding.bind from the child view
     * found under its id.
     */
    @NonNull
    public final CardBadgeBinding cardBadge;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTextView;

    private ReviewItemBinding3(@NonNull LinearLayout rootView,
                               @NonNull CardBadgeBinding cardBadge, @NonNull TextView descriptionTextView,
                               @NonNull ImageView imageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.cardBadge = cardBadge;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewItemBinding3 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params. Attaching happens below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558702, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewItemBinding3 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Lookups run image, description, title, then the badge. The badge's own bind comes last,
        // so its internal missing-view errors appear only after the three plain views are found.
        missingId: {
            id = 2131362925;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364522;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = 2131365000;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = 2131365112;
            View cardBadge = ViewBindings.findChildViewById(rootView, id);
            if (cardBadge == null) {
                break missingId;
            }
            CardBadgeBinding binding_cardBadge = CardBadgeBinding.bind(cardBadge);

            // The root is cast only after all lookups, so a wrong root type shows up as
            // ClassCastException only when every child exists.
            return new ReviewItemBinding3((LinearLayout) rootView, binding_cardBadge,
                    descriptionTextView, imageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
