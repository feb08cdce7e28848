package app.spay

/** Effect: the anti-fraud verdict for the payment. */
data class FraudMonEvent(val result: PlaceholderBase) : AbstractStub()
