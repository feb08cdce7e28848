package app.spay;

public final class MappedFlow3 implements kotlinx.coroutines.flow.c_2 {
    public final kotlinx.coroutines.flow.u_2 source;

    public MappedFlow3(kotlinx.coroutines.flow.u_2 sourceFlow) {
        source = sourceFlow;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.d_2 collector, kotlin.coroutines.c_2 continuation) {
        Object collected = source.collect(new ForwardingCollector(collector), continuation);
        // An a_2.f() result from the source is passed back as is. Any other result becomes
        // i9.s_2.a.
        return collected == kotlin.coroutines.intrinsics.a_2.f() ? collected : i9.s_2.a;
    }
}
