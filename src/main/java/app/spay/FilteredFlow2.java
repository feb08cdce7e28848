package app.spay;

public final class FilteredFlow2 implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow source;

    public FilteredFlow2(kotlinx.coroutines.flow.Flow sourceFlow) {
        this.source = sourceFlow;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // A new MerchantInfoCollector wraps the collector on each collect. An a_2.f() result is
        // returned as is, otherwise kotlin.Unit.INSTANCE.
        Object collect = this.source.collect(new MerchantInfoCollector(collector), continuation);
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
