package app.spay

/** A one-time password was sent to phone (for the card cardNumber, when binding one). */
data class ConfirmCodeSent(val phone: String, val cardNumber: String? = null) : ConfirmWrongCodeParams(phone)
