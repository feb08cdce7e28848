/*
 * View model that checks at construction that the shared state's current stage is a LambdaStage,
 * and wraps that stage's block in a LambdaParcelable. Any other stage makes construction fail with
 * UnexpectedStateException, which carries the state's text.
 */
package app.spay;

public final class ConfirmViewModel extends BaseScreenInteractor {
    public final EventChannel eventChannel;
    public final LambdaParcelable lambdaParcelable;

    public ConfirmViewModel(ScreenRouter screenRouter, SdkComponent sdkComponent, EventChannel sessionController, StateStore questionStateHolder) {
        super(screenRouter, sdkComponent, sessionController);
        this.eventChannel = sessionController;

        ViewModelStateHolder viewModelStateHolder2 = (ViewModelStateHolder) questionStateHolder;
        kotlinx.coroutines.flow.StateFlow flow = viewModelStateHolder2.state;
        FlowWrapper flowWrapper = (FlowWrapper) flow.getValue();
        Stage stage = flowWrapper.stage;
        if (!(stage instanceof LambdaStage)) {
            throw new UnexpectedStateException(((FlowWrapper) viewModelStateHolder2.state.getValue()).toString());
        }
        // The block is cast to a one-argument Kotlin function. Only the stage present at
        // construction is captured, so later state changes are not seen here.
        lambdaParcelable = new LambdaParcelable((kotlin.jvm.functions.Function1) ((LambdaStage) stage).block);
    }
}
