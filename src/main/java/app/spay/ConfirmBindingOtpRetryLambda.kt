package app.spay

import kotlinx.coroutines.CoroutineDispatcher

/** The retry offered without connection: the same confirmation again. */
class ConfirmBindingOtpRetryLambda(
    private val owner: BindingOtpViewModel,
    private val input: ConfirmBindingOtpParams,
    private val scope: CoroutineDispatcher,
) {
    suspend operator fun invoke() = ConfirmBindingOtpLambda(owner, input, scope).invoke()
}
