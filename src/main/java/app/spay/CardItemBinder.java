/*
 * Fills a card list item view from a CardItem model. It sets the background color, icon, title, a
 * formatted subtitle, the logo, the bonus and a click animation. The adapter calls isForItem to
 * select this binder, getItemId for identity, and then bind, which casts both arguments and
 * delegates to bindCard. The ItemDependencies argument is not kept.
 */
package app.spay;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinder extends ViewBindingDelegate {
    /**
     * Passed as the second argument of every setBonus call, together with the bonus value.
     */
    public final boolean showBonus;

    public CardItemBinder(boolean showBonus, ItemDependencies itemDependencies) {
        super(ItemInflaters.CARD_LIST_ITEM);
        this.showBonus = showBonus;
    }

    public final void bindCard(CardListItemBinding binding, CardItem model) {
        Context context = binding.cardLogo.getContext();
        // The title and the subtitle share this one resolved color.
        int color = ContextCompat.getColor(context, ru.evtatia.sdk.kassa.payments.R.color.spay_card_item_color);
        // Loaded on each bind so the click listener below can capture the Animation instance.
        final Animation loadAnimation = AnimationUtils.loadAnimation(context, ru.evtatia.sdk.kassa.payments.R.anim.spay_card_load);
        binding.card.setCardBackgroundColor(ResourcesCompat.getColor(binding.card.getResources(), model.backgroundColor, null));
        binding.icon.setImageResource(model.iconRes);
        TextView title = binding.titleView;
        title.setText(UiTextResolver.resolve(model.title, context));
        title.setTextColor(color);
        TextView subtitle = binding.detailsView;
        // The subtitle format is chosen from four cases. The first depends on whether pluralsRes
        // is set, and the second on whether hidePrefix leaves out the prefix argument. If
        // pluralsRes is set and hidePrefix is false, the format receives the prefix, the amount,
        // and the plural string picked by count. A null count counts as 0, both when selecting the
        // quantity form and as its format argument.
        subtitle.setText(model.pluralsRes != null ?
                model.hidePrefix ?
                        context.getString(model.formatRes, model.amount,
                                context.getResources().getQuantityString(model.pluralsRes.intValue(),
                                        model.count != null ? model.count.intValue() : 0,
                                        model.count != null ? model.count.intValue() : 0)) :
                        context.getString(model.formatRes, model.prefix, model.amount,
                                context.getResources().getQuantityString(model.pluralsRes.intValue(),
                                        model.count != null ? model.count.intValue() : 0,
                                        model.count != null ? model.count.intValue() : 0)) :
                model.hidePrefix ?
                        context.getString(model.formatRes, model.amount) :
                        context.getString(model.formatRes, model.prefix, model.amount));
        subtitle.setTextColor(color);
        binding.cardLogo.setLogo(model.logo);
        binding.cardLogo.setAlpha(0.3f);
        // A null bonus is sent to the view as 0.
        binding.bonusView.setBonus(model.bonus != null ? model.bonus.intValue() : 0, this.showBonus);
        ConstraintLayout layout = binding.content;
        // A click only plays the load animation on the content layout; no other action is attached
        // here.
        layout.setOnClickListener(v -> layout.startAnimation(loadAnimation));
    }

    @Override
    public final Integer getItemId(Object item) {
        // The id comes from the model's hashCode, so models that are equal get the same id.
        return ((CardItem) item).hashCode();
    }

    @Override
    public final void bind(ViewBinding binding, Object item) {
        // The casts throw unless the binding is a CardListItemBinding and the item is a CardItem.
        // isForItem checks the item type before this point.
        bindCard((CardListItemBinding) binding, (CardItem) item);
    }

    @Override
    public final boolean isForItem(Object item) {
        return item instanceof CardItem;
    }
}
