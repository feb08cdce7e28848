package app.spay

class SetOnlyOutcomeLogger(
    val state: Stage,
) : () -> Unit {
    /**
     * Logs the state captured at construction, under the tag setState.
     */
    fun logState() {
        SpayLog.Root.withTag("setState").log("setOnlyOutcomeState: $state")
    }

    override fun invoke() {
        logState()
    }
}
