/*
 * Flow collector that shows a balance on the host's screen. Each emitted number is read as an int.
 * A nonzero value reveals the amount view and fills it with the formatted balance string. Zero
 * leaves the view as it is.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BalanceAmountCollector implements FlowCollector {
    public final LifecycleHost presenter;

    public BalanceAmountCollector(LifecycleHost host) {
        this.presenter = host;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        LifecycleHost host = this.presenter;
        // The emitted value must be a Number; any fraction is dropped by intValue.
        int cardIcon = ((Number) value).intValue();
        int classInit = LifecycleHost.CLASS_INIT;
        // Zero means there is no balance to show, so the amount view's visibility and text stay
        // unchanged.
        if (cardIcon != 0) {
            androidx.viewbinding.ViewBinding binding = host.binding;
            // The binding is null when the host's view is not attached, and writing to it then
            // would fail, so the collector throws instead.
            if (binding == null) {
                throw ViewBindingAccessException.INSTANCE;
            }
            AppCompatTextView appCompatTextView = ((StateCollector2) binding).amountView;
            appCompatTextView.setVisibility(View.VISIBLE);
            // The value is divided by 100 with integer division before formatting, so 12345 is
            // shown as 123 and 99 as 0.
            Amount amount = new Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_balance_amount, kotlin.collections.ArraysKt.toList(new Object[]{Integer.valueOf(cardIcon / 100)}));
            appCompatTextView.setText(UiTextResolver.resolve(amount, host.requireContext()));
        } else {
            host.getClass();
        }
        return kotlin.Unit.INSTANCE;
    }
}
