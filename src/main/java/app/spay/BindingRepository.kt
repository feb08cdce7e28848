package app.spay

/**
 * What the card-binding use cases work with: the server calls (the PaymentStateHolder, an
 * OtpApiImpl) and the channel their effects go to (BindingRepositoryProvider builds it from both).
 */
class BindingRepository(
    val api: PaymentStateHolder,
    val eventChannel: EventChannel,
)
