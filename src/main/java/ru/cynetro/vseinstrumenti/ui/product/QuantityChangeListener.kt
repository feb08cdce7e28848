/*
 * Takes a Number quantity, truncated by toInt, requests the product from the view model and
 * navigates to its catalog page with the current SKU and that quantity.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class QuantityChangeListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onQuantityChanged(value)
    }

    private fun onQuantityChanged(value: Any?) {
        val quantity = (value as Number).toInt()
        fragment.viewModel.requestProduct { product ->
            fragment.navigate(fragment.fragmentNavigation.openCatalogPage(product, fragment.product?.sku, quantity))
        }
    }
}
