/*
 * Runs the processor's process call within the coroutine it is launched in, never using the scope
 * argument.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope

/**
 * Обёртка suspend-функции процессора.
 */
internal class ProcessSuspendLambda(
    val processor: PaymentProcessor
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        processor.process()
    }
}
