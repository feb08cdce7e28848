/*
 * Passes on only values that are a ScreenOutcome to the downstream collector and drops all others.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ScreenOutcome) {
            downstream.emit(value)
        }
    }
}
