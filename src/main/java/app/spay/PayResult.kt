package app.spay

/** How a payment ended (EffectHandler shows each kind as its own stage). */
sealed class PayResult
