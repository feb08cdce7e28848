package app.spay

/** The bank app's answer to a sign-in (AuthRedirectLambda): its result model when it signed the user in. */
data class BankAuthResult(val isSuccessful: Boolean, val authCode: SidAuthResultModel)
