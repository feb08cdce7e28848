package app.spay;

/**
 * Payment status screen model whose flows are derived from the order screen component.
 */
public final class PaymentViewModel2 extends BaseViewModel {
    public final kotlinx.coroutines.flow.u_2 stateFlow;
    public final kotlinx.coroutines.flow.u_2 eventFlow;
    public final kotlinx.coroutines.flow.c_2 resultFlow;

    public PaymentViewModel2(ScreenRouter screenRouter, SdkComponent sdkComponent,
                             EventChannel eventChannel,
                             PaymentStatusRepository statusRepository, SdkSettings settings,
                             ResultCollectorLambda demoController,
                             OrderRepository orderRepository) {
        super(screenRouter, sdkComponent, eventChannel);
        // sdkComponent must also be an OrderScreenViewModel, or the constructor throws
        // ClassCastException.
        OrderScreenViewModel orderScreenViewModel = (OrderScreenViewModel) sdkComponent;
        kotlinx.coroutines.flow.c_2 orderViewRequestFlow = kotlinx.coroutines.flow.e_2.I(orderScreenViewModel.requests, new RequestMapper(null));
        kotlinx.coroutines.M_2 scope = androidx.lifecycle.a0_2.a(this);
        // Built once and fed to both stateFlow and eventFlow, so the requests are mapped only once
        // for both consumers.
        kotlinx.coroutines.flow.u_2 hideOrderInfoFlow = kotlinx.coroutines.flow.e_2.S(orderViewRequestFlow, scope, kotlinx.coroutines.flow.s_2.a_2.b(kotlinx.coroutines.flow.s_2.a, 0L, 0L, 3, null), null);
        kotlinx.coroutines.M_2 modelScope = androidx.lifecycle.a0_2.a(this);
        // Combines mutableState, hideOrderInfoFlow and details, using the status and order
        // repositories and the result collector.
        kotlinx.coroutines.flow.u_2 tempStateFlow = kotlinx.coroutines.flow.e_2.S(kotlinx.coroutines.flow.e_2.l(kotlinx.coroutines.flow.e_2.b(orderScreenViewModel.mutableState), hideOrderInfoFlow, orderScreenViewModel.details, new StateCombiner(statusRepository, orderRepository, demoController, null)), modelScope , kotlinx.coroutines.flow.s_2.a_2.b(kotlinx.coroutines.flow.s_2.a, 0L, 0L, 3, null), null);

        this.stateFlow = tempStateFlow;
        this.eventFlow = kotlinx.coroutines.flow.e_2.S(kotlinx.coroutines.flow.e_2.I(kotlinx.coroutines.flow.e_2.x(hideOrderInfoFlow), new EventMapper(statusRepository, null)), androidx.lifecycle.a0_2.a(this), kotlinx.coroutines.flow.s_2.a_2.b(kotlinx.coroutines.flow.s_2.a, 0L, 0L, 3, null), null);
        // demoController must also be a ViewModelStateHolder. Unlike stateFlow and eventFlow,
        // resultFlow is kept as the combined flow without the e_2.S step.
        this.resultFlow = kotlinx.coroutines.flow.e_2.l(((ViewModelStateHolder) demoController).state, orderScreenViewModel.results, orderScreenViewModel.errors, new ResultCombiner(settings, null));
    }

    @Override
    public final i9.s_2 handleEvent(UiEvent uiEvent) {
        // ViewAppearedEvent is logged and handled here, so the base class never sees it. Every
        // other event falls through to super.
        if (uiEvent instanceof ViewAppearedEvent) {
            BaseViewModel.logEvent(this, AnalyticsEvent.LC_STATUS_SUCCESS_VIEW_APPEARED);
            return i9.s_2.a;
        }
        return super.handleEvent(uiEvent);
    }
}
