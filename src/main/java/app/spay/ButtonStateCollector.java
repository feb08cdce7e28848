package app.spay;

public final class ButtonStateCollector implements kotlinx.coroutines.flow.d_2 {
    public final SoundToggleScreen view;

    public ButtonStateCollector(SoundToggleScreen view) {
        this.view = view;
    }

    /**
     * Values must be ConsumableEvent or the cast throws. Each one gets a new SoundToggleLambda for
     * the view.
     */
    @Override
    public Object emit(Object t, kotlin.coroutines.c_2 continuation) {
        ((ConsumableEvent) t).handleIfNotHandled(new SoundToggleLambda(this.view));
        return i9.s_2.a;
    }
}
