/*
 * Flow stage with no state of its own: each collect call collects the MappedFlow again, so the
 * whole upstream chain restarts for every collector.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/* Collects the mapped flow through an ErrorCodeMappingFlow using the given mapper. */
public final class FilteredFlow implements Flow {
    public final MappedFlow source;
    public final ErrorCodeMapper mapper;

    public FilteredFlow(MappedFlow mappedFlow, ErrorCodeMapper errorCodeMapper) {
        this.source = mappedFlow;
        this.mapper = errorCodeMapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.source.collect(new ErrorCodeMappingFlow(collector, this.mapper), continuation);
        // When the source suspends, the COROUTINE_SUSPENDED marker is returned unchanged so the
        // caller is resumed later; a completed collection returns Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
