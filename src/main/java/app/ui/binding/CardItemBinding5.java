/*
 * Binds a card layout whose root is a FrameLayout: a CardView, a LinearLayout, two ImageViews and
 * a TextView, all required. inflate creates the view from its layout resource, optionally adds it
 * to a parent, and then hands it to bind, which checks each child by ID and builds the binding
 * through the private constructor. A binding therefore always references a complete view tree, and
 * any absent child surfaces as a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class CardItemBinding5 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView textView;

    /**
     * Takes the root first, then the children in the order bind looks them up; the two ImageView
     * arguments become iconView and then badgeView.
     */
    private CardItemBinding5(@NonNull FrameLayout frameLayout, @NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.root = frameLayout;
        this.cardView = cardView;
        this.contentLayout = linearLayout;
        this.iconView = imageView;
        this.badgeView = imageView2;
        this.textView = textView;
    }

    @NonNull
    public static CardItemBinding5 bind(@NonNull View view) {
        // i is set to each ID just before its lookup so the final exception names the first view
        // that was not found; e.g. a missing TextView leaves i at 2131364996.
        int i = 2131362297;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362297);
        if (cardView != null) {
            i = 2131362464;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362464);
            if (linearLayout != null) {
                i = 2131363002;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363002);
                if (imageView != null) {
                    i = 2131363003;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363003);
                    if (imageView2 != null) {
                        i = 2131364996;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364996);
                        if (textView != null) {
                            // The root is cast only here, after all five children were found; a
                            // root of another type fails with ClassCastException.
                            return new CardItemBinding5((FrameLayout) view, cardView, linearLayout, imageView, imageView2, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CardItemBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so viewGroup only supplies layout params. The view is added only
        // when attachToParent is true, and attachToParent true with a null viewGroup throws NullPointerException.
        View viewInflate = layoutInflater.inflate(2131559214, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // If attachToParent was true, the view is already in viewGroup when bind runs, so a
        // missing child throws after the add has happened.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
