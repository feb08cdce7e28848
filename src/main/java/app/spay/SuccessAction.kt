package app.spay

/** What runs once a one-time password was created (PerformCreateOtpAction.actionOnSuccess). */
interface SuccessAction
