/*
 * Screen view model that holds a mutable state flow starting at null and exposes it read-only as
 * state. Construction at once launches CounterLoadBlock in viewModelScope. That work therefore
 * starts as soon as the model exists and is cancelled when the model is cleared.
 */
package app.spay;

public final class CounterScreenModel extends BaseScreenInteractor {
    public final StateStore params;
    public final CounterRepository repository;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final kotlinx.coroutines.flow.StateFlow state;

    public CounterScreenModel(ScreenRouter screenRouter,
                              SdkComponent sdkComponent, EventChannel sessionController,
                              StateStore argsFlowGuard, CounterRepository presenter) {
        super(screenRouter, sdkComponent, sessionController);
        this.params = argsFlowGuard;
        this.repository = presenter;
        // The flow stays null until something writes stateFlow, so readers of state must handle a
        // null value.
        kotlinx.coroutines.flow.MutableStateFlow mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stateFlow = mutableState;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableState);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CounterLoadBlock(this, null));
    }
}
