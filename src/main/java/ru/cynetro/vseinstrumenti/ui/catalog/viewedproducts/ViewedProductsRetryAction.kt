/*
 * Asks the fragment's paging adapter to retry; a null adapter makes this a no-op.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

class ViewedProductsRetryAction(
    private val fragment: ViewedProductsFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.adapter?.retry()
    }
}
