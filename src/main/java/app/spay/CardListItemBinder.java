/*
 * Binds a PaymentAmountItem into an AmountItemBinding. The title shows the resolved current
 * amount, and the note shows the old amount struck through, or is hidden when there is none.
 */
package app.spay;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBinding;

public final class CardListItemBinder extends BaseBinder {
    public CardListItemBinder() {
        super(ItemViewTypes.CARD_LIST);
    }

    @Override
    public final Integer getItemId(Object item) {
        return ((PaymentAmountItem) item).hashCode();
    }

    @Override
    public final void bind(ViewBinding viewBinding, Object item) {
        AmountItemBinding binding = (AmountItemBinding) viewBinding;
        PaymentAmountItem paymentAmountItem = (PaymentAmountItem) item;
        binding.title.setText(UiTextResolver.resolve(paymentAmountItem.amount, binding.root.getContext()));
        AppCompatTextView note = binding.note;
        // With no old amount, resolve stays null and the note gets no text.
        CharSequence resolve = paymentAmountItem.oldAmount != null ? UiTextResolver.resolve(paymentAmountItem.oldAmount, note.getContext()) : null;
        // 0 is View.VISIBLE and 8 is View.GONE, so the note takes no space when it is hidden.
        note.setVisibility(resolve != null ? 0 : 8);
        note.setText(resolve);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG; OR-ing it in keeps the other paint flags already set.
        note.setPaintFlags(note.getPaintFlags() | 16);
    }

    @Override
    public final boolean matches(Object item) {
        return item instanceof PaymentAmountItem;
    }
}
