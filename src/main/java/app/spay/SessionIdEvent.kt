package app.spay

/** Effect: a session id was received. */
data class SessionIdEvent(val sessionId: String) : AbstractStub()
