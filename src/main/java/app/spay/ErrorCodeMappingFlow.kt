/*
 * Turns each error wrapper into a string resource id for the downstream collector: the
 * attempts-exhausted text when the code maps to ConfirmAttemptsExhausted, otherwise the mapper's
 * default message.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

internal class ErrorCodeMappingFlow(
    val collector: FlowCollector<Int>,
    val errorMapper: ErrorMapper,
) : FlowCollector<ErrorWrapper> {

    override suspend fun emit(value: ErrorWrapper) {
        // Errors that are not API errors, or whose code is not integer text, fall back to 2.
        val code = (value.error as? ErrorEntity.ApiError)?.errorCode?.toIntOrNull() ?: 2
        val messageRes = when {
            confirmationOneTimePasswordState("", code) is ConfirmAttemptsExhausted ->
                R.string.spay_otp_attempts_exhausted

            else -> errorMapper.defaultErrorMessage
        }
        collector.emit(messageRes)
    }
}
