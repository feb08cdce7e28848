/*
 * Review screen interactor that derives a state flow from the shared state holder through a chain
 * of flow wrappers and shares it in viewModelScope. After the flow is built, construction fails
 * with UnexpectedStateException if the current stage is not a ReviewStage.
 */
package app.spay;

public final class ReviewFlowInteractor extends BaseScreenInteractor {
    public final EventChannel eventChannel;
    public final kotlinx.coroutines.flow.StateFlow flow;
    public final int bufferSize;

    public ReviewFlowInteractor(ScreenRouter router, SdkComponent sdkComponent, EventChannel sessionController, StateStore questionStateHolder) {
        super(router, sdkComponent, sessionController);
        eventChannel = sessionController;
        bufferSize = ru.evtatia.sdk.kassa.payments.R.string.spay_review_buffer_size;
        final ViewModelStateHolder viewModelStateHolder1 = (ViewModelStateHolder) questionStateHolder;
        final kotlinx.coroutines.flow.StateFlow flow2 = viewModelStateHolder1.state;
        StageFlow stageFlow = new StageFlow(flow2);
        FilteredStageFlow filteredFlow = new FilteredStageFlow(stageFlow);
        // The order is fixed: state, then StageFlow, then FilteredStageFlow, then ReviewStateFlow.
        // The result is passed to e_2.S together with the viewModelScope and bufferSize.
        flow = kotlinx.coroutines.flow.FlowKt.stateIn(new ReviewStateFlow(filteredFlow, this), androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), bufferSize);
        // The stage check runs after stateIn. With WhileSubscribed nothing is collected until a
        // subscriber appears, so a wrong stage throws before any collection starts.
        if (!(((FlowWrapper) viewModelStateHolder1.state.getValue()).stage instanceof ReviewStage)) {
            throw new UnexpectedStateException(((FlowWrapper) viewModelStateHolder1.state.getValue()).toString());
        }
    }
}
