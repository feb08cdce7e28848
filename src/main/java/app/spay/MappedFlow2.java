/*
 * Flow that maps values lazily. When collect is called, it collects the source with a
 * MappingCollector that wraps the downstream collector and the mapper, so each emission from the
 * source goes through that wrapper.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow2 implements Flow {
    public final Flow source;
    public final FlowMapper mapper;

    public MappedFlow2(Flow source, FlowMapper flowMapper) {
        this.source = source;
        this.mapper = flowMapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new MappingCollector(collector, this.mapper), continuation);
        // The suspension marker must be returned unchanged so the caller suspends. Once the source
        // finishes without suspending, its return value is dropped and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
