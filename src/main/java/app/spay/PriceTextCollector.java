package app.spay;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class PriceTextCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PriceBinding binding;
    public final Context context;

    public PriceTextCollector(PriceBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        // A null oldPrice hides the old price view and clears its text. Strike-through is applied
        // in both cases and is added to the existing paint flags.
        PriceState state = (PriceState) o;
        binding.priceView.setText(UiTextResolver.resolve(state.price, this.context));
        AppCompatTextView oldPriceView = binding.oldPriceView;
        UiText oldPrice = state.oldPrice;
        String oldPriceText;
        // The old price resolves against the old price view's own context.
        if (oldPrice != null) {
            oldPriceText = UiTextResolver.resolve(oldPrice, oldPriceView.getContext());
        } else {
            oldPriceText = null;
        }
        oldPriceView.setVisibility(oldPriceText != null ? 0 : 8);
        oldPriceView.setText(oldPriceText);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | 16);
        return kotlin.Unit.INSTANCE;
    }
}
