/*
 * Flow collector that casts each emitted value to ConsumableEvent and passes it a
 * SoundToggleLambda bound to the held screen through handleIfNotHandled.
 */
package app.spay;

public final class ButtonStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SoundToggleScreen view;

    public ButtonStateCollector(SoundToggleScreen view) {
        this.view = view;
    }

    @Override
    public Object emit(Object t, kotlin.coroutines.Continuation continuation) {
        ((ConsumableEvent) t).handleIfNotHandled(new SoundToggleLambda(this.view));
        return kotlin.Unit.INSTANCE;
    }
}
