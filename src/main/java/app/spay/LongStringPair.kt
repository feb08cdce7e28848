package app.spay

/** A time-out in milliseconds with the id of the message it belongs to. */
data class LongStringPair(val timeoutMillis: Long, val messageId: String?)
