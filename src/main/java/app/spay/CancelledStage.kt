package app.spay

/** A stage of the payment screen set by EffectHandler; it carries no data. */
object CancelledStage : Stage()
