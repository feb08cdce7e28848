/*
 * Flow collector that casts each emitted value to ConsumableEvent and passes it a ScreenHostAction
 * bound to the target host through handleIfNotHandled.
 */
package app.spay;

public final class EventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ScreenHost target;

    public EventCollector(ScreenHost receiver) {
        this.target = receiver;
    }

    @Override
    public Object emit(Object t, kotlin.coroutines.Continuation continuation) {
        ((ConsumableEvent) t).handleIfNotHandled(new ScreenHostAction(this.target));
        return kotlin.Unit.INSTANCE;
    }
}
