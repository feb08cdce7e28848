/*
 * Opens the write-review screen for authorized users and otherwise shows the auth-required dialog;
 * the emitted value is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class WriteReviewObserver(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (fragment.preferenceStorage.isAuthorized) {
            fragment.startWriteReviewFragment()
        } else {
            fragment.showAuthRequiredForReviewDialog()
        }
    }

}
