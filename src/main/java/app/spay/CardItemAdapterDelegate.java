/*
 * Adapter delegate that claims CardItem entries in a list and binds each one onto the card list
 * item layout. bind casts the generic binding and item and hands them to bindCard. bindCard fills
 * the card colour, icon, title, a formatted details line, the logo and the bonus badge. It then
 * makes the content area clickable, so a tap passes that item to onCardClick. showBonus is fixed
 * per delegate and passed to every bonus view it binds.
 */
package app.spay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import spay.sdk.view.SpayBonusCompositeView;

public final class CardItemAdapterDelegate extends ViewBindingDelegate {
    public final boolean showBonus;
    public final CardClickListener onCardClick;

    public CardItemAdapterDelegate(boolean showBonus, CardClickListener onCardClick) {
        super(ItemInflaters.CARD_LIST_ITEM);
        this.showBonus = showBonus;
        this.onCardClick = onCardClick;
    }

    /**
     * Static bridge used by the click lambda; it forwards the bound item to the delegate's
     * listener.
     */
    public static final void onItemClick(CardItemAdapterDelegate delegate, CardItem item, View view) {
        delegate.onCardClick.invoke(item);
    }

    @Override
    public final Integer getItemId(Object o) {
        // The item's hashCode serves as its id, so equal items share an id, and unequal items can
        // collide.
        return ((CardItem) o).hashCode();
    }

    @Override
    public final void bind(androidx.viewbinding.ViewBinding binding, Object o) {
        bindCard((CardListItemBinding) binding, (CardItem) o);
    }

    @Override
    public final boolean isForItem(Object o) {
        return o instanceof CardItem;
    }

    public final void bindCard(CardListItemBinding binding, CardItem item) {
        Context context = binding.cardLogo.getContext();
        CardView card = binding.card;
        int backgroundColor = item.backgroundColor;
        // backgroundColor is a colour resource id, resolved through the card's resources with no
        // theme.
        card.setCardBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(card.getResources(), backgroundColor, null));
        binding.icon.setImageResource(item.iconRes);
        binding.titleView.setText(UiTextResolver.resolve(item.title, context));
        TextView detailsView = binding.detailsView;
        Number pluralsRes = item.pluralsRes;
        int defaultBonus = 0;
        String details;
        // With a plurals resource, a quantity phrase becomes the last format argument; a count of
        // 3 picks the plural form for 3 and formats it with 3, and a null count uses 0 for both.
        if (pluralsRes != null) {
            int pluralsId = pluralsRes.intValue();
            Resources resources = context.getResources();
            Integer count = item.count;
            int quantity = count != null ? count.intValue() : 0;
            Integer formatCount = item.count;
            String quantityString = resources.getQuantityString(pluralsId, quantity,
                    Integer.valueOf(formatCount != null ? formatCount.intValue() : 0));
            // hidePrefix drops the prefix argument, so formatRes must then hold one placeholder
            // fewer than in the prefixed case.
            details = item.hidePrefix ? context.getString(item.formatRes, item.amount, quantityString)
                    : context.getString(item.formatRes, item.prefix, item.amount, quantityString);
        } else {
            details = item.hidePrefix ? context.getString(item.formatRes, item.amount)
                    : context.getString(item.formatRes, item.prefix, item.amount);
        }
        detailsView.setText(details);
        binding.cardLogo.setLogo(item.logo);
        SpayBonusCompositeView bonusView = binding.bonusView;
        Integer bonus = item.bonus;
        // A null bonus is shown as 0.
        bonusView.setBonus(bonus != null ? bonus.intValue() : defaultBonus, showBonus);
        View content = binding.content;
        content.setClickable(true);
        content.setFocusable(true);
        // The listener captures this item, so rebinding a recycled view replaces it with the newly
        // bound item.
        content.setOnClickListener(view -> onItemClick(this, item, view));
    }
}
