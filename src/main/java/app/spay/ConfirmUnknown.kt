package app.spay

/** A result of creating or confirming a one-time password (EffectHandler.handleResult maps it to a stage). */
object ConfirmUnknown : ConfirmWrongCodeParams()
