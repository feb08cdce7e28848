package app.spay

/** The OTP timer started (BaseOutcomeViewModel.handleEvent). */
object TimerStarted : TimerEvent()
