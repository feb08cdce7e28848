package app.spay

/** Effect: sign in through the web page with the phone number. */
data class PhoneNumberEvent(val authTwoPublicData: String) : AbstractStub()
