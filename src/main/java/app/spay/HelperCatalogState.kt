package app.spay

/** Stage: the payment helpers are shown; onAction runs the chosen one. */
class HelperCatalogState(val onAction: () -> Unit) : Stage()
