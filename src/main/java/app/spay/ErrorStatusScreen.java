/*
 * Status screen interactor that sends an error-view analytics event on ViewAppeared and passes
 * every other event to the base class. The flow state is read once at construction and kept. The
 * stage reported is therefore the one that was current then.
 */
package app.spay;

import java.util.Map;

public final class ErrorStatusScreen extends TrackingScreenInteractor {

    public final FlowWrapper state;

    public ErrorStatusScreen(ScreenRouter screenRouter, SdkComponent sdkComponent,
                             EventChannel sessionController,
                             StateStore stateHolder) {
        super(screenRouter, sdkComponent, sessionController);

        ViewModelStateHolder viewModelStateHolder = (ViewModelStateHolder) stateHolder;
        kotlinx.coroutines.flow.StateFlow flow = viewModelStateHolder.state;
        FlowWrapper flowWrapper = (FlowWrapper) flow.getValue();
        state = flowWrapper;
    }

    @Override
    public kotlin.Unit handleEvent(ScreenEvent event) {
        if (!(event instanceof ViewAppeared))
            return super.handleEvent(event);
        Stage stage = this.state.stage;

        // Only an ErrorDescription stage supplies text. Any other stage gives null, and then no
        // parameter map is sent. For example, the description "timeout" gives the map
        // {Error=timeout}.
        String error = stage instanceof ErrorDescription ? ((ErrorDescription) stage).description : null;
        AnalyticsEventType cardAdded = AnalyticsEventType.LC_STATUS_ERROR_VIEW_APPEARED;
        Map map = error != null ? kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Error", error)) : null;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(cardAdded, AnalyticsView.STATUS_VIEW, AnalyticsFlow.LC, map, null, null, null, 112);
        analytics.track(analyticsEvent);
        return kotlin.Unit.INSTANCE;
    }
}
