package app.spay

import logging.Logger

class RestoreStateLogger(
    val state: FlowWrapper,
) : () -> Unit {
    /** Logs the state captured at construction, under the tag setState (as SetOnlyOutcomeLogger). */
    override fun invoke() {
        Logger.tag("setState").log("restoreState: $state")
    }
}
