/*
 * Flow wrapper that, on each collect, routes the source's values through a new
 * ThrottlingCollector. That collector is built from the downstream collector and the handler,
 * params and dispatcher. Those three values are fixed at construction and shared by every
 * collection.
 */
package app.spay;

public final class ThrottledFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final OrderScreenParams policy;
    public final OrderScreenFlowHandler scope;

    public ThrottledFlow(kotlinx.coroutines.flow.Flow sourceFlow, OrderScreenFlowHandler scope, OrderScreenParams policy, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        source = sourceFlow;
        this.scope = scope;
        this.policy = policy;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object collected = source.collect(new ThrottlingCollector(collector, scope, policy, dispatcher), continuation);
        // A suspended result is passed back unchanged so the caller suspends. Any completed result
        // is reported as Unit.
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }
}
