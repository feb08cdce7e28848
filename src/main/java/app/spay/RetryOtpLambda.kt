package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

/** The retry a lost connection offers while paying with a bound card: the same payment again. */
class RetryOtpLambda(
    private val repository: BindingRepository,
    private val requestBody: PayBindingOtpRequestBody,
    private val dispatcher: CoroutineDispatcher,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = submitOtp(repository, requestBody, dispatcher)
}
