/*
 * Suspend callable that only forwards its stored params and dispatcher to the handler's
 * runHandler.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher

class InvokeSuspendWithScope(
  private val repository: BonusesActionHandler,
  private val input: CreateOtpSdkUseCaseParams,
  private val scope: CoroutineDispatcher,
) {
  suspend operator fun invoke() {
    repository.runHandler(input, scope)
  }
}
