/*
 * Suspending helper that calls emit with null and returns its result.
 */
package app.spay

suspend fun LogoFlowMapper.emitContinuation(): Any =
    emit(null)
