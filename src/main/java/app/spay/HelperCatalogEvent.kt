package app.spay

/** Effect: show the payment helpers; onAction runs the chosen one. */
class HelperCatalogEvent(val onAction: () -> Unit) : AbstractStub()
