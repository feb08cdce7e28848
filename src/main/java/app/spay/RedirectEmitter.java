/*
 * Collects a flow of ConsumableEvent values and hands each one, if not yet handled, to a
 * RedirectActivityHandler for the held activity.
 */
package app.spay;

import spay.sdk.RedirectActivity;

public final class RedirectEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity redirectActivity;

    public RedirectEmitter(RedirectActivity redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ((ConsumableEvent) value).handleIfNotHandled(new RedirectActivityHandler(this.redirectActivity));
        return kotlin.Unit.INSTANCE;
    }
}
