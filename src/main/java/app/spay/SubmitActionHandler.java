/*
 * Runs the submit action as a suspending call: handle casts its input to PaymentSession and runs a
 * SubmitActionBlock built from this handler, the session and the dispatcher inside withContext.
 * Only the PaymentStateHolder and EventChannel constructor arguments are stored.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

public final class SubmitActionHandler extends SuspendActionHandler {
  public final EventChannel interactor;
  public final PaymentStateHolder repository;

  public SubmitActionHandler(PaymentStateHolder paymentApi, ResultCollectorLambda tokenStorage, EventChannel analytics, SdkComponent paymentBindingUseCase) {
    this.repository = paymentApi;
    this.interactor = analytics;
  }

  @Override
  public final Object handle(Object input, kotlinx.coroutines.CoroutineDispatcher scope, Continuation template) {
    PaymentSession paymentSession = (PaymentSession) input;
    // The block's context is the dispatcher plus a fresh SupervisorJob, which replaces the
    // caller's job, so children started in the block that fail do not cancel one another.
    Object result = BuildersKt.withContext(scope.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), new SubmitActionBlock(this, paymentSession, scope, null), template);
    // The suspension marker must be returned unchanged. Any completed result is replaced by
    // kotlin.Unit.INSTANCE.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return kotlin.Unit.INSTANCE;
  }
}
