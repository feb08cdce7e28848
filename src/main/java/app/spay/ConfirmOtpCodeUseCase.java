package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * The payment's one-time password check at the server: runs ConfirmOtpCodeBlock under withContext, on the scope's
 * context plus one extra element.
 */
public final class ConfirmOtpCodeUseCase extends SuspendActionHandler {
  public final OtpApiImpl api;
  public final EventChannel eventChannel;

  public ConfirmOtpCodeUseCase(OtpApiImpl api, EventChannel eventChannel) {
    this.api = api;
    this.eventChannel = eventChannel;
  }

  @Override
  public final Object handle(Object input, kotlinx.coroutines.CoroutineDispatcher scope, Continuation template) {
    ConfirmOtpCodeUseCaseRequestParams params = (ConfirmOtpCodeUseCaseRequestParams) input;
    Object result = BuildersKt.withContext(scope.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), new ConfirmOtpCodeBlock(this, params, scope), template);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return kotlin.Unit.INSTANCE;
  }
}
