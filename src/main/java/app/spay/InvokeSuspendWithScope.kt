package app.spay

import kotlinx.coroutines.I_2

class InvokeSuspendWithScope(
  private val repository: BonusesActionHandler,
  private val input: CreateOtpSdkUseCaseParams,
  private val scope: I_2,
) {
  suspend operator fun invoke() {
    // Passes the captured params and scope through unchanged.
    repository.runHandler(input, scope)
  }
}
