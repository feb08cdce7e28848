/*
 * Suspend action handler that starts the SDK auth step. It first pushes a PaymentLoading effect
 * through the event channel. It then runs SdkAuthRequestBlock on the given dispatcher through
 * withContext, passing itself, the request params and the dispatcher. Through that handler
 * reference, the block can reach the state holder, the resource provider and the session state
 * held here.
 */
package app.spay;

public final class GetSdkAuthUseCase extends SuspendActionHandler {
    public final PaymentStateHolder stateHolder;
    public final EventChannel eventChannel;
    public final ResourceProvider resourceProvider;
    public final PaymentSessionState sessionState;

    public GetSdkAuthUseCase(PaymentStateHolder stateHolder, EventChannel eventChannel, ResourceProvider resourceProvider,
            PaymentSessionState sessionState) {
        this.stateHolder = stateHolder;
        this.eventChannel = eventChannel;
        this.resourceProvider = resourceProvider;
        this.sessionState = sessionState;
    }

    @Override
    public final Object handle(Object input, kotlinx.coroutines.CoroutineDispatcher scope, kotlin.coroutines.Continuation continuation) {
        GetSdkAuthUseCaseRequestParams params = (GetSdkAuthUseCaseRequestParams) input;
        EventChannel eventChannel = this.eventChannel;
        // The loading effect is handed over before the request block starts. eventChannel must be
        // an EffectHandler, or the cast throws ClassCastException.
        ResultChannel result = new ResultChannel(new PaymentLoading());
        ((EffectHandler) eventChannel).handleEffect(result);
        // If withContext suspends, the COROUTINE_SUSPENDED marker is returned as is so the caller
        // suspends too; otherwise the block's result is dropped and Unit is returned.
        Object outcome = kotlinx.coroutines.BuildersKt.withContext(scope, new SdkAuthRequestBlock(this, params, scope), continuation);
        if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return kotlin.Unit.INSTANCE;
    }
}
