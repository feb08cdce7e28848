/*
 * Cold flow that collects its SourceFlow again on each collect call, with the downstream collector
 * wrapped in a FilteringCollector; FilteredFlow uses it as its source.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/* Collects the source flow through a FilteringCollector. */
public final class MappedFlow implements Flow {
    public final SourceFlow source;

    public MappedFlow(SourceFlow sourceFlow) {
        this.source = sourceFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.source.collect(new FilteringCollector(collector), continuation);
        // The suspension marker is passed through; a finished collection returns Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
