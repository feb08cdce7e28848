package app.spay;

import kotlin.coroutines.Continuation;

/* Accepts no action type: every call ends in a ClassCastException. */
public final class NullEventHandler extends SuspendActionHandler {
    public final PaymentStateHolder stateHolder;

    public NullEventHandler(PaymentStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object handle(Object event, kotlinx.coroutines.CoroutineDispatcher scope, Continuation continuation) {
        // Throws whatever the event, scope or continuation, so nothing is returned and nothing
        // suspends.
        throw new ClassCastException();
    }
}
