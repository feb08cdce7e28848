/*
 * Flow that collects its upstream through a TransformingCollector wrapping the downstream
 * collector and the transformer; nothing runs until collect is called.
 */
package app.spay;

public final class TransformingFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final Transformer transformer;

    public TransformingFlow(kotlinx.coroutines.flow.Flow upstream, Transformer transformer) {
        this.upstream = upstream;
        this.transformer = transformer;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object result = upstream.collect(new TransformingCollector(collector, transformer), continuation);
        // The suspension marker is passed up unchanged; otherwise the flow completes with Unit.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
