/*
 * View binding for the card list item layout that the card adapter delegate uses. inflate inflates
 * the layout without attaching it, adds it to the parent if asked, and then finds six child views
 * by id. The root CardView is stored both as root and as card. If any child is missing, a
 * NullPointerException names the id of the missing view.
 */
package app.spay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SpayBonusCompositeView;

public final class CardListItemBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    public final CardLogoCompositeView cardLogo;
    public final ConstraintLayout content;
    public final CardView card;
    public final AppCompatImageView icon;
    public final AppCompatTextView detailsView;
    public final AppCompatTextView titleView;
    public final SpayBonusCompositeView bonusView;

    public CardListItemBinding(CardView root, CardLogoCompositeView cardLogo, ConstraintLayout content, CardView card,
            AppCompatImageView icon, AppCompatTextView detailsView, AppCompatTextView titleView,
            SpayBonusCompositeView bonusView) {
        this.root = root;
        this.cardLogo = cardLogo;
        this.content = content;
        this.card = card;
        this.icon = icon;
        this.detailsView = detailsView;
        this.titleView = titleView;
        this.bonusView = bonusView;
    }

    public static CardListItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Inflated with attachToParent false so the item view itself is returned, and it is then
        // added to the parent by hand when requested.
        View view = inflater.inflate(R.layout.card_list_item, group, false);
        // group must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            group.addView(view);
        }
        // id tracks the lookup in progress so the error below can name the one that failed.
        int id = R.id.cardListLogo;
        CardLogoCompositeView cardLogo = (CardLogoCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cardLogo != null) {
            id = R.id.cardListContent;
            ConstraintLayout content = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (content != null) {
                // The root is cast to CardView without a check.
                CardView card = (CardView) view;
                id = R.id.cardListIcon;
                AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.cardListDetails;
                    AppCompatTextView detailsView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (detailsView != null) {
                        id = R.id.cardListTitle;
                        AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (titleView != null) {
                            id = R.id.cardListBonus;
                            SpayBonusCompositeView bonusView = (SpayBonusCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (bonusView != null) {
                                // The same CardView is passed as both root and card.
                                return new CardListItemBinding(card, cardLogo, content, card, icon, detailsView, titleView,
                                        bonusView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; by this point the view is already in group if
        // attachToParent was true.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
