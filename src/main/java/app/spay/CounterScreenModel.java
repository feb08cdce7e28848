package app.spay;

public final class CounterScreenModel extends BaseScreenInteractor {
    public final StateStore params;
    public final CounterRepository repository;
    public final kotlinx.coroutines.flow.k_2 stateFlow;
    public final kotlinx.coroutines.flow.u_2 state;

    public CounterScreenModel(ScreenRouter screenRouter,
                              SdkComponent sdkComponent, EventChannel sessionController,
                              StateStore argsFlowGuard, CounterRepository presenter) {
        super(screenRouter, sdkComponent, sessionController);
        this.params = argsFlowGuard;
        this.repository = presenter;
        // The initial state is null, so consumers of state must handle null before any loaded
        // value arrives.
        kotlinx.coroutines.flow.k_2 mutableState = kotlinx.coroutines.flow.v_2.a(null);
        this.stateFlow = mutableState;
        this.state = kotlinx.coroutines.flow.e_2.b(mutableState);
        // Loading starts in the constructor, so it begins as soon as the model exists.
        kotlinx.coroutines.h_2.d(androidx.lifecycle.a0_2.a(this), null, null, new CounterLoadBlock(this, null), 3, null);
    }
}
