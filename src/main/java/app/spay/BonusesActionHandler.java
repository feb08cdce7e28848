/*
 * Runs the bonuses action as a suspending call: handle casts its input to
 * CreateOtpSdkUseCaseParams and runs a BonusesActionBlock, built from this handler, those params
 * and the given dispatcher, inside withContext.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

public final class BonusesActionHandler extends SuspendActionHandler {
  public final PaymentStateHolder repository;
  public final EventChannel interactor;

  public BonusesActionHandler(PaymentStateHolder paymentApi, EventChannel analytics) {
    this.repository = paymentApi;
    this.interactor = analytics;
  }

  @Override
  public final Object handle(Object input, kotlinx.coroutines.CoroutineDispatcher scope, Continuation template) {
    CreateOtpSdkUseCaseParams useCaseParams = (CreateOtpSdkUseCaseParams) input;
    // The block's context is the dispatcher plus a fresh SupervisorJob, which replaces the
    // caller's job, so children started in the block that fail do not cancel one another.
    Object result = BuildersKt.withContext(scope.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)), new BonusesActionBlock(this, useCaseParams, scope), template);
    // The suspension marker must be returned unchanged. Any completed result is replaced by
    // kotlin.Unit.INSTANCE.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return kotlin.Unit.INSTANCE;
  }
}
