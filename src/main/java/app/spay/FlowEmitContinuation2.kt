/*
 * Emits a single null value into the given OutcomeFilterCollector.
 */
package app.spay

suspend fun flowEmitContinuation2(owner: OutcomeFilterCollector) {
    owner.emit(null)
}
