package app.spay

/** Effect: open the order screen with no mode for the given uri. */
data class UriEvent(val uri: String?) : AbstractStub()
