package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/* Lets each emitted event be handled once on behalf of the host. */
public final class EventForwarder implements FlowCollector {
    public final EventHost owner;

    public EventForwarder(EventHost owner) {
        this.owner = owner;
    }

    /**
     * Each emission must be a ConsumableEvent. An event already handled is skipped, so repeated
     * delivery acts at most once.
     */
    @Override
    public final Object emit(Object event, Continuation continuation) {

        ((ConsumableEvent) event).handleIfNotHandled(new ConsumableEventHandler(owner));

        return Unit.INSTANCE;
    }
}
