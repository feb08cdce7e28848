/*
 * Sends an accept-terms request through the enrollment repository and turns the outcome into an
 * AcceptTerms action, trying up to five times while the server answers with a still-processing
 * error. A success response yields EnrollmentSuccess with its process, and any other error
 * response or thrown failure yields Fail.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcceptTermsErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcceptTermsSuccessResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toFailure

internal class AcceptTermsInteractorImpl(
    private val enrollmentRepository: EnrollmentRepository
) : AcceptTermsInteractor {

    override suspend fun acceptTerms(processId: String): AcceptTerms.Action {
        // Retries while the server reports the request is still being processed
        repeat(5) { repeatCount ->
            val result = enrollmentRepository.acceptTerms(processId)
            (result.getOrNull() as? EnrollmentAcceptTermsErrorResponse)?.error?.let {
                // The last attempt (repeatCount 4) does not wait, so a processing error there
                // falls through and is returned as a Fail.
                if (it is ErrorProcessingRequest && repeatCount < 5 - 1) {
                    // A missing retryAfter retries at once, and return@repeat starts the next
                    // attempt.
                    delay(it.retryAfter?.toLong() ?: 0)
                    return@repeat
                }
            }
            val exception = result.exceptionOrNull()
            if (exception == null) {
                return when (val response = result.getOrThrow()) {
                    is EnrollmentAcceptTermsSuccessResponse -> {
                        AcceptTerms.Action.EnrollmentSuccess(response.process)
                    }
                    is EnrollmentAcceptTermsErrorResponse -> {
                        AcceptTerms.Action.Fail(response.error.toFailure())
                    }
                }
            } else {
                return AcceptTerms.Action.Fail(exception as Failure)
            }
        }
        return AcceptTerms.Action.Fail(TechnicalFailure())
    }
}
