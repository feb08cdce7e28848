package app.spay

/**
 * The card-binding OTP screen's use-case owner (createBindingOtp, ConfirmBindingOtpLambda): the
 * session's EventChannel that their effects go to, and the binding server calls.
 */
class BindingOtpViewModel(
    val stateStore: EventChannel,
    val repository: BindingRepository,
)
