/*
 * Expects a Pair of two Strings, then requests the product from the view model and navigates to
 * its catalog page with the current SKU and quantity 0.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class PairSelectionListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(pairValue: Any?) {
        onPairSelected(pairValue)
    }

    private fun onPairSelected(pairValue: Any?) {
        // These casts throw ClassCastException for any other argument shape.
        val pair = pairValue as Pair<*, *>
        val offerId = pair.first as String
        val reviewsBlockId = pair.second as String
        fragment.viewModel.requestProduct { productInfo ->
            fragment.navigate(fragment.fragmentNavigation.openCatalogPage(productInfo, fragment.product?.sku, 0))
        }
    }
}
