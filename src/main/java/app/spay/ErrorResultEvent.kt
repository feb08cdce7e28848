package app.spay

/** Effect: the outcome of a token request (success or one of the error variants). */
data class ErrorResultEvent(val result: BaseEvent) : AbstractStub()
