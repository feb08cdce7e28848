package app.spay;

/**
 * Each collect call wraps the downstream collector in a new ThrottlingCollector. That collector
 * shares this flow's scope, policy and dispatcher, so collections never share one collector
 * instance.
 */
public final class ThrottledFlow implements kotlinx.coroutines.flow.c_2 {
    public final kotlinx.coroutines.flow.c_2 source;
    public final kotlinx.coroutines.I_2 dispatcher;
    public final OrderScreenParams policy;
    public final OrderScreenFlowHandler scope;

    public ThrottledFlow(kotlinx.coroutines.flow.c_2 sourceFlow, OrderScreenFlowHandler scope, OrderScreenParams policy, kotlinx.coroutines.I_2 dispatcher) {
        source = sourceFlow;
        this.scope = scope;
        this.policy = policy;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.d_2 collector, kotlin.coroutines.c_2 continuation) {
        Object collected = source.collect(new ThrottlingCollector(collector, scope, policy, dispatcher), continuation);
        return collected == kotlin.coroutines.intrinsics.a_2.f() ? collected : i9.s_2.a;
    }
}
