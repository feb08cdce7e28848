/*
 * Action handler whose handle switches context with withContext and runs a StatusRequestBlock
 * built from this handler, the action and the dispatcher. Its six final fields are set once in the
 * constructor and reach the block through this.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/* Runs the status request for the given session parameters in a context derived from the scope. */
public final class StatusCollector extends SuspendActionHandler {

    public final PaymentStateHolder stateHolder;
    public final StatusRepository statusRepository;
    public final EventChannel eventChannel;
    public final SdkComponent sdkComponent;
    public final PreferencesStorage storage;
    public final AppConfig appConfig;

    public StatusCollector(PaymentStateHolder paymentStateHolder, StatusRepository statusRepository, EventChannel eventChannel,
                           SdkComponent sdkComponent, PreferencesStorage preferencesStorage, AppConfig appConfig) {
        this.stateHolder = paymentStateHolder;
        this.statusRepository = statusRepository;
        this.eventChannel = eventChannel;
        this.sdkComponent = sdkComponent;
        this.storage = preferencesStorage;
        this.appConfig = appConfig;
    }

    @Override
    public final Object handle(Object action, kotlinx.coroutines.CoroutineDispatcher doLaunch, Continuation continuation) {
        // The action must be a SessionIdRequestParams or the cast throws. The new context is the
        // dispatcher plus a fresh SupervisorJob created with no parent job.
        Object obj = kotlinx.coroutines.BuildersKt.withContext(doLaunch.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), new StatusRequestBlock(this, (SessionIdRequestParams) action, doLaunch, null), continuation);
        // The suspension marker is returned unchanged; a completed run returns Unit.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
