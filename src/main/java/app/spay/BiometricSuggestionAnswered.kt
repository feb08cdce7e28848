package app.spay

/** The user answered the offer to confirm payments by fingerprint (the payment sheet's dialog). */
object BiometricSuggestionAnswered : AbstractStub()

/** The user closed the offer to confirm payments by fingerprint without an answer. */
object BiometricSuggestionCancelled : AbstractStub()
