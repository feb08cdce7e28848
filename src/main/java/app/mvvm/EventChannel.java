/*
 * Broadcasts AppEvents to coroutine collectors through a shared flow with no replay and no buffer,
 * exposed read-only through getEvents. Because emit uses the SUSPEND policy with zero capacity,
 * emitEvent suspends the caller until every current subscriber has taken the event. When there are
 * no subscribers, the event is dropped.
 */
package app.mvvm;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannel {

    private final MutableSharedFlow<AppEvents> eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    private final SharedFlow<AppEvents> events = FlowKt.asSharedFlow(eventChannel);

    public final SharedFlow<AppEvents> getEvents() {
        return events;
    }

    public final Object emitEvent(AppEvents event, Continuation<? super Unit> continuation) {
        Object emit = eventChannel.emit(event, continuation);
        // A suspension marker from emit is passed up unchanged; any other result becomes Unit.INSTANCE.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }
}
