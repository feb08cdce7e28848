package app.spay

/** Stage: the session id is set. */
data class SessionIdSet(val sessionId: String) : Stage()
