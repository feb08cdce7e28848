/*
 * Zero-argument action that simply calls refresh on the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class RefreshAction(private val fragment: ReviewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
