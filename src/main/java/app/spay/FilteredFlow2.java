package app.spay;

public final class FilteredFlow2 implements kotlinx.coroutines.flow.c_2 {

    public final kotlinx.coroutines.flow.c_2 source;

    public FilteredFlow2(kotlinx.coroutines.flow.c_2 sourceFlow) {
        this.source = sourceFlow;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.d_2 collector, kotlin.coroutines.c_2 continuation) {
        // A new MerchantInfoCollector wraps the collector on each collect. An a_2.f() result is
        // returned as is, otherwise i9.s_2.a.
        Object collect = this.source.collect(new MerchantInfoCollector(collector), continuation);
        return collect == kotlin.coroutines.intrinsics.a_2.f() ? collect : i9.s_2.a;
    }
}
