package app.spay;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import res.ResourceColors;

import viewbinding.ViewBinding;

/**
 * Binds CardItem models into card rows; showBonus is passed to the bonus view on every bind.
 */
public final class CardItemBinder extends BaseBinder {
    public final boolean showBonus;

    public CardItemBinder(boolean z, ItemDependencies itemDependencies) {
        super(ViewTypes.CARD);
        this.showBonus = z;
    }

    public final void bindCard(CardListItemBinding binding, CardItem model) {
        Context context = binding.logoView.getContext();
        int color = ContextCompat.getColor(context, ru.evtatia.sdk.kassa.payments.R.color.spay_card_item_color);
        // Loaded once per bind and reused by the click listener below.
        final Animation loadAnimation = AnimationUtils.loadAnimation(context, ru.evtatia.sdk.kassa.payments.R.anim.spay_card_load);
        binding.cardView.setCardBackgroundColor(ResourceColors.getColor(binding.cardView.getResources(), model.cardColor, null));
        binding.logo.setImageResource(model.logoResId);
        TextView title = binding.title;
        title.setText(UiTextResolver.resolve(model.titleText, context));
        title.setTextColor(color);
        TextView subtitle = binding.subtitle;
        // Four subtitle forms: pluralCount appends a quantity phrase, compact drops the prefix. A
        // null quantity counts as 0; quantity 3 passes 3 both to pick the plural form and as its
        // format argument.
        subtitle.setText(model.pluralCount != null ?
                model.compact ?
                        context.getString(model.stringRes, model.amountText,
                                context.getResources().getQuantityString(model.pluralCount.intValue(),
                                        model.quantity != null ? model.quantity.intValue() : 0,
                                        model.quantity != null ? model.quantity.intValue() : 0)) :
                        context.getString(model.stringRes, model.prefix, model.amountText,
                                context.getResources().getQuantityString(model.pluralCount.intValue(),
                                        model.quantity != null ? model.quantity.intValue() : 0,
                                        model.quantity != null ? model.quantity.intValue() : 0)) :
                model.compact ?
                        context.getString(model.stringRes, model.amountText) :
                        context.getString(model.stringRes, model.prefix, model.amountText));
        subtitle.setTextColor(color);
        binding.logoView.bind(model.cardType);
        binding.logoView.setAlpha(0.3f);
        // A null bonusAmount is bound as 0.
        binding.bonus.bind(model.bonusAmount != null ? model.bonusAmount.intValue() : 0, this.showBonus);
        ConstraintLayout layout = binding.layout;
        // A click here just replays the animation; no other action is attached.
        layout.setOnClickListener(v -> layout.startAnimation(loadAnimation));
    }

    @Override
    public final Integer getItemId(Object item) {
        // Item id is the model's hashCode, so equal models share an id.
        return ((CardItem) item).hashCode();
    }

    @Override
    public final void bind(ViewBinding binding, Object item) {
        bindCard((CardListItemBinding) binding, (CardItem) item);
    }

    @Override
    public final boolean matches(Object item) {
        return item instanceof CardItem;
    }
}
