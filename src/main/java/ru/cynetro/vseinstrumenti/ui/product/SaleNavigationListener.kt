/*
 * Opens the reviews screen for the current product at the given index, passing false and the
 * fragment's sale switcher value; the argument must be a Number, and nothing opens without a
 * product.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class SaleNavigationListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onSaleNavigation(value)
    }

    private fun onSaleNavigation(value: Any?) {
        val index = (value as Number).toInt()
        fragment.product?.let { product ->
            fragment.navigate(
                fragment.fragmentNavigation.openReviews(
                    product,
                    false,
                    index,
                    fragment.switcherSaleValue
                )
            )
        }
    }
}
