package app.mvvm;

import i9.s_2;

import kotlin.coroutines.c_2;
import kotlin.coroutines.intrinsics.a_2;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.j_2;
import kotlinx.coroutines.flow.o_2;
import kotlinx.coroutines.flow.p_2;

public final class EventChannel {

    private final j_2<AppEvents> eventChannel = p_2.b(0, 0, null, 7, null);
    private final o_2<AppEvents> events = e_2.a(eventChannel);

    public final o_2<AppEvents> getEvents() {
        return events;
    }

    /**
     * Events sent here reach the collectors of getEvents(); the call may suspend until they are
     * delivered.
     */
    public final Object emitEvent(AppEvents event, c_2<? super s_2> continuation) {
        Object emit = eventChannel.emit(event, continuation);
        // A suspension marker from emit is passed up unchanged; any other result becomes s_2.a.
        return emit == a_2.f() ? emit : s_2.a;
    }
}
