/*
 * View binding for a card item layout whose root is a ConstraintLayout holding a logo, an icon, a
 * title and a subtitle. bind looks up each child by id in a fixed order and builds the binding
 * only when all four are found.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.view.CardLogoCompositeView;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final CardLogoCompositeView cardLogo;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public CardItemBinding(AppCompatImageView icon, AppCompatTextView titleView, AppCompatTextView subtitleView,
            ConstraintLayout root, CardLogoCompositeView cardLogo) {
        this.root = root;
        this.cardLogo = cardLogo;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static CardItemBinding bind(View view) {
        int id = R.id.cardItemLogo;
        CardLogoCompositeView cardLogo = (CardLogoCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cardLogo != null) {
            // The root view is cast without a check, so it must be a ConstraintLayout or a
            // ClassCastException is thrown.
            ConstraintLayout layout = (ConstraintLayout) view;
            // id is overwritten before each lookup, so after a failed lookup it still holds the id
            // that was missing.
            id = R.id.cardItemIcon;
            AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.cardItemTitle;
                AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.cardItemSubtitle;
                    AppCompatTextView subtitleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        return new CardItemBinding(icon, titleView, subtitleView, layout, cardLogo);
                    }
                }
            }
        }
        // Reached on the first missing child; if the icon is absent, id is still cardItemIcon and
        // the exception message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
