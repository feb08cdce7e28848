/*
 * When a product is loaded, starts the write-review screen for authorized users and shows the
 * auth-required dialog to everyone else; a null product does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

class WriteReviewClickObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onWriteReviewClicked(p1)
    }

    fun onWriteReviewClicked(it: Any?) {
        if (fragment.product != null) {
            if (fragment.preferenceStorage.isAuthorized()) {
                fragment.startWriteReviewFragment()
            } else {
                fragment.showAuthRequiredForReviewDialog()
            }
        }
    }
}
