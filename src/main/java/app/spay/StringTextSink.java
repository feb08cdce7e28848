/*
 * Flow collector that writes each emitted String into the target's text view and returns Unit
 * without suspending.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringTextSink implements FlowCollector {
    public final FlowCollectorTarget binding;

    public StringTextSink(FlowCollectorTarget flowCollectorTarget) {
        this.binding = flowCollectorTarget;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.binding.textView.setText((String) obj);
        return Unit.INSTANCE;
    }
}
