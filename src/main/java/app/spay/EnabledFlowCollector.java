/*
 * Flow collector that turns each emitted Boolean into the enabled state of the payment fragment's
 * button. It works only while the fragment holds a view binding.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import viewbinding.ViewBinding;

public final class EnabledFlowCollector implements FlowCollector {
    public final PaymentFragment owner;

    public EnabledFlowCollector(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a non-null Boolean; otherwise the cast or the unboxing throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BaseVmFragment baseVmFragment = this.owner;
        int i = PaymentFragment.ID;
        ViewBinding viewBinding = baseVmFragment.binding;
        // If no binding is present, the button is not touched and ViewBindingAccessException is
        // thrown instead of returning Unit.
        if (viewBinding != null) {
            ((ButtonBinding) viewBinding).button.setEnabled(booleanValue);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessException.INSTANCE;
    }
}
