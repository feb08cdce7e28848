/*
 * Holds typed references to the five required children of a card whose root is a CardView: a
 * button, two images and two texts. bind looks them up in a fixed order and stops at the first one
 * that is missing. The exception therefore names the earliest absent id in that order, not every
 * absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CardItemBinding6 implements ViewBinding {
    private final CardView root;

    public final Button actionButton;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final TextView titleText;

    public final TextView subtitleText;

    private CardItemBinding6(CardView root, Button actionButton, ImageView primaryImage,
            ImageView secondaryImage, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CardItemBinding6 bind(View rootView) {
        int id;
        // Lookups run in the order action button, primary image, secondary image, title, subtitle.
        // A view that is present under the right id but has another type fails with
        // ClassCastException on the assignment, not on the null path.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.primaryImage;
            ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }
            id = R.id.secondaryImage;
            ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root is cast to CardView last, so a wrong root type is reported only after every
            // child has been found.
            return new CardItemBinding6((CardView) rootView, actionButton, primaryImage, secondaryImage, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
