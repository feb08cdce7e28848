/*
 * Passes the ConfirmOtpCodeUseCaseRequestParams and Dispatchers.IO to process on the processor's
 * context.
 */
package app.spay

class ProcessRequestLambda(
    private val processor: RequestProcessor,
    private val request: ConfirmOtpCodeUseCaseRequestParams
) {

    suspend fun invoke() {
        processor.context.process(request, kotlinx.coroutines.Dispatchers.IO)
    }
}
