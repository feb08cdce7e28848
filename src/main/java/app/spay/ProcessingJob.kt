/*
 * Runs the handler with the stored request params and dispatcher each time it is invoked, and
 * passes both through unchanged.
 */
package app.spay

class ProcessingJob(
    private val processor: SuspendActionHandler,
    private val input: ConfirmOtpCodeUseCaseRequestParams,
    private val coroutineArg: kotlinx.coroutines.CoroutineDispatcher
) {
    suspend operator fun invoke() {
        processor.runHandler(input, coroutineArg)
    }
}
