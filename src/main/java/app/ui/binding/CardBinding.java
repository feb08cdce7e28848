/*
 * Inflates or wraps a card layout whose root is a CardView and exposes its image, inner
 * ConstraintLayout and text as fields. inflate builds the view tree from the layout resource and
 * hands the root to bind. bind finds the three children in a fixed order and either builds the
 * binding or throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class CardBinding implements ViewBinding {
    @NonNull private final CardView root;

    @NonNull public final ImageView imageView;

    @NonNull public final ConstraintLayout container;

    @NonNull public final TextView textView;

    private CardBinding(
            @NonNull CardView root,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout container,
            @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters and attachment
        // stays under this method's control; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.view_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        // The lookups run image, container, text, and id is reassigned before each one; if the
        // image is found but cardContainer is not, the exception names cardContainer and cardText
        // is never searched.
        int id;
        missingId:
        {
            id = R.id.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.cardContainer;
                ConstraintLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.cardText;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new CardBinding(
                                (CardView) view, imageView, container, textView);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
