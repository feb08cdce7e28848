/*
 * Flow that collects an upstream StateFlow through a FilterCollector wrapped around the downstream
 * collector.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final kotlinx.coroutines.flow.StateFlow upstream;

    public MappingFlow(kotlinx.coroutines.flow.StateFlow upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilterCollector(flowCollector), continuation);
        // Passes the suspension marker through so the coroutine can suspend, and returns Unit once
        // collection ends without suspending.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return kotlin.Unit.INSTANCE;
    }
}
