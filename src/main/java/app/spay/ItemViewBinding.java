/*
 * View binding for an item layout whose root is a ConstraintLayout containing a logo image, a
 * title, a subtitle and a card logo view. bind resolves each child by id, then builds the binding
 * or fails, naming the first child it could not find.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.view.CardLogoCompositeView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemViewBinding implements ViewBinding {
    public final AppCompatImageView logo;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final ConstraintLayout root;
    public final CardLogoCompositeView cardLogo;

    /**
     * The parameters arrive in a different order from the fields; the root is the fourth argument
     * and the card logo the fifth.
     */
    public ItemViewBinding(AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, CardLogoCompositeView cardLogoCompositeView) {
        this.root = constraintLayout;
        this.logo = appCompatImageView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
        this.cardLogo = cardLogoCompositeView;
    }

    /**
     * The view passed in must itself be the ConstraintLayout root, or the cast throws a
     * ClassCastException before any lookup.
     */
    public static ItemViewBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        // i always holds the id of the lookup in progress, so the exception message below can name
        // exactly the child that was missing.
        int i = R.id.logo;
        // Lookups run in the order logo, title, subtitle, card_logo, and stop at the first one
        // that returns null.
        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (logo != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (title != null) {
                i = R.id.subtitle;
                AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (subtitle != null) {
                    i = R.id.card_logo;
                    CardLogoCompositeView cardLogo = (CardLogoCompositeView) ViewBindings.findChildViewById(view, i);
                    if (cardLogo != null) {
                        return new ItemViewBinding(logo, title, subtitle, root, cardLogo);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the subtitle is missing, the
        // message contains the resource name of R.id.subtitle.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
