/*
 * Flow collector that writes each emitted OrderData's amount and merchant name into the summary
 * binding's two text views.
 */
package app.spay;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextBindingCollector implements FlowCollector {
    public final SummaryBinding binding;
    public final Context context;

    public TextBindingCollector(SummaryBinding summaryBinding, Context context) {
        this.binding = summaryBinding;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        OrderData orderInfo = (OrderData) obj;
        Context context = this.context;
        // Both texts are resolved against the context given at construction. That context must
        // stay valid for as long as the collector runs.
        this.binding.amountView.setText(UiTextResolver.resolve(orderInfo.amount, context));
        this.binding.merchantNameView.setText(UiTextResolver.resolve(orderInfo.merchantName, context));
        return kotlin.Unit.INSTANCE;
    }
}
