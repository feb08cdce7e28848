/*
 * Drives a payment status screen by deriving three flows from the SDK component, which it treats
 * as an OrderScreenViewModel. Requests are mapped with mapLatest and shared as a state flow. That
 * flow, the screen state and the order details combine through StateCombiner into stateFlow, and
 * the flow's non-null values are also mapped into eventFlow. resultFlow merges the result
 * collector's state with results and errors through ResultCombiner.
 */
package app.spay;

public final class PaymentViewModel2 extends BaseViewModel {
    public final kotlinx.coroutines.flow.StateFlow stateFlow;
    public final kotlinx.coroutines.flow.StateFlow eventFlow;
    public final kotlinx.coroutines.flow.Flow resultFlow;

    public PaymentViewModel2(ScreenRouter screenRouter, SdkComponent sdkComponent,
                             EventChannel eventChannel,
                             PaymentStatusRepository statusRepository, SdkSettings settings,
                             ResultCollectorLambda demoController,
                             OrderRepository orderRepository) {
        super(screenRouter, sdkComponent, eventChannel);
        // The cast throws ClassCastException if the SDK component passed in is not an
        // OrderScreenViewModel.
        OrderScreenViewModel orderScreenViewModel = (OrderScreenViewModel) sdkComponent;
        kotlinx.coroutines.flow.Flow orderViewRequestFlow = kotlinx.coroutines.flow.FlowKt.mapLatest(orderScreenViewModel.requests, new RequestMapper(null));
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last subscriber
        // leaves and never expires the cached value. The initial value is null until the first
        // request is mapped.
        kotlinx.coroutines.flow.StateFlow hideOrderInfoFlow = kotlinx.coroutines.flow.FlowKt.stateIn(orderViewRequestFlow, scope, kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        kotlinx.coroutines.CoroutineScope modelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // combine emits only after each of its three inputs has produced a value, and then again
        // whenever any of them changes.
        kotlinx.coroutines.flow.StateFlow tempStateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.asStateFlow(orderScreenViewModel.mutableState), hideOrderInfoFlow, orderScreenViewModel.details, new StateCombiner(statusRepository, orderRepository, demoController, null)), modelScope , kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);

        this.stateFlow = tempStateFlow;
        // filterNotNull drops the initial null, so EventMapper only sees mapped requests.
        // mapLatest cancels an unfinished mapping when a newer request arrives.
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.mapLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(hideOrderInfoFlow), new EventMapper(statusRepository, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        // Not shared through stateIn, so each collector runs its own combine. The cast throws if
        // the result collector is not a ViewModelStateHolder.
        this.resultFlow = kotlinx.coroutines.flow.FlowKt.combine(((ViewModelStateHolder) demoController).state, orderScreenViewModel.results, orderScreenViewModel.errors, new ResultCombiner(settings, null));
    }

    @Override
    public final kotlin.Unit handleEvent(UiEvent uiEvent) {
        // This event only logs the appearance analytics event and returns; every other event goes
        // to BaseViewModel.
        if (uiEvent instanceof ViewAppearedEvent) {
            BaseViewModel.logEvent(this, AnalyticsEvent.LC_STATUS_SUCCESS_VIEW_APPEARED);
            return kotlin.Unit.INSTANCE;
        }
        return super.handleEvent(uiEvent);
    }
}
