package app.spay;

public final class MappedFlow3 implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.StateFlow source;

    public MappedFlow3(kotlinx.coroutines.flow.StateFlow sourceFlow) {
        source = sourceFlow;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object collected = source.collect(new ForwardingCollector(collector), continuation);
        // An a_2.f() result from the source is passed back as is. Any other result becomes
        // kotlin.Unit.INSTANCE.
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }
}
