package app.spay;

public final class EventCollector implements kotlinx.coroutines.flow.d_2 {
    public final ScreenHost target;

    public EventCollector(ScreenHost receiver) {
        this.target = receiver;
    }

    /**
     * Values must be ConsumableEvent or the cast throws. Handling goes through handleIfNotHandled
     * with a ScreenHostAction.
     */
    @Override
    public Object emit(Object t, kotlin.coroutines.c_2 continuation) {
        ((ConsumableEvent) t).handleIfNotHandled(new ScreenHostAction(this.target));
        return i9.s_2.a;
    }
}
