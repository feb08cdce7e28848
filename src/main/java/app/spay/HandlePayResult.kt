package app.spay

/** Effect: how a payment ended; EffectHandler turns it into the screen's stage. */
data class HandlePayResult(val result: PayResult) : AbstractStub()
