package app.spay

/** An effect for EffectHandler.handleEffect; it carries no data. */
object DeclinedEvent : AbstractStub()
