package app.spay;

import kotlin.Unit;

/* Reports when the status error view appears; other events go to the base interactor. */
public final class StatusErrorInteractor extends ScreenEventInteractor {

    public StatusErrorInteractor(AnalyticsInteractor bnplFlow, SdkComponent sdkComponent, EventChannel eventChannel) {
        super(bnplFlow, sdkComponent, eventChannel);
    }

    @Override
    public final Unit onEvent(ScreenEvent event) {
        // Only StatusErrorEvent is handled here and goes no further; every other event, including
        // null, goes to the base.
        if (event instanceof StatusErrorEvent) {
            ScreenEventInteractor.sendEvent(this, StatusEventType.LC_STATUS_ERROR_VIEW_APPEARED);
            return Unit.INSTANCE;
        }
        return super.onEvent(event);
    }
}
