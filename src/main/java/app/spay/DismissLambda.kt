package app.spay

/**
 * A function object, so dismissing can be handed over as a plain callback.
 */
class DismissLambda(val dialog: ContentDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
