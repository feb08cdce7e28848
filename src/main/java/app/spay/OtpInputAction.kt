package app.spay

/** The code typed so far on the code screen (OtpTextWatcher -> OtpViewModel.onAction). */
data class OtpInputAction(val code: String)
