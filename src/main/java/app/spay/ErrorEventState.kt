package app.spay

/** Stage: shows the outcome of a token request. */
data class ErrorEventState(val result: BaseEvent) : Stage()
