/*
 * Collects every flow value into a FakeBankAuthCollector bound to the listener.
 */
package app.spay

import kotlinx.coroutines.flow.Flow

suspend fun forwardFlow(flow: Flow<Any?>, listener: ProgressFragment) = flow.collect(FakeBankAuthCollector(listener))
