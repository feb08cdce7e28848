/*
 * Callable that logs the held stage under the setState tag whenever it is invoked.
 */
package app.spay

import logging.Logger

class SetOnlyOutcomeLogger(
    val state: Stage,
) : () -> Unit {
    fun logState() {
        Logger.tag("setState").log("setOnlyOutcomeState: $state")
    }

    override fun invoke() {
        logState()
    }
}
