/*
 * Zero-argument action that opens the cart activity through the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class OpenCartAction(private val fragment: ReviewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.startCartActivity()
    }
}
