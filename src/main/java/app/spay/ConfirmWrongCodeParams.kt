package app.spay

/** The result of creating or confirming a one-time password, for the phone it was sent to. */
sealed class ConfirmWrongCodeParams(phone: String? = null)
