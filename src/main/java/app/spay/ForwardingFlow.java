/*
 * Cold flow wrapper in which each collect call collects the source again, with the caller's
 * collector wrapped in a new ForwardingCollector.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/* Collects the source flow through a ForwardingCollector. */
public final class ForwardingFlow implements Flow {
    public final Flow source;

    public ForwardingFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.source.collect(new ForwardingCollector(collector), continuation);
        // The suspension marker is passed back as it is; otherwise the result is Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
