/*
 * Binds a CardView whose children are a title text view, an image button and a description text
 * view. The one entry point, bind, checks the three IDs in a fixed order and throws on the first
 * that is absent. Otherwise it returns an immutable holder whose getRoot gives back the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding2 implements ViewBinding {
    private final CardView rootView;

    public final AppCompatTextView titleText;

    public final ImageButton actionButton;

    public final TextView descriptionText;

    private CardTextBinding2(CardView rootView, AppCompatTextView titleText,
            ImageButton actionButton, TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The labelled block acts as a shared failure exit: any break jumps past the return to the
     * throw, carrying the ID assigned just before it.
     */
    public static CardTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131362205;
            // The title must be an AppCompatTextView; a plain TextView under this ID makes this
            // assignment throw ClassCastException.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362913;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131364982;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root itself is not looked up, only cast, so a root that is not a CardView throws
            // ClassCastException even when all three children exist.
            return new CardTextBinding2((CardView) rootView, titleText, actionButton, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
