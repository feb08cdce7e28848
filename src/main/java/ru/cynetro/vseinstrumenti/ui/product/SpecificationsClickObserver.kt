/*
 * Opens the specifications screen for the loaded product, passing its specifications; a null
 * product does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

class SpecificationsClickObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onSpecificationsClicked(p1)
    }

    fun onSpecificationsClicked(click: Any?) {
        // The empty list stands in for a null result; when the product itself is null it goes
        // unused, because navigation is skipped.
        val specifications = fragment.product?.specifications ?: arrayListOf()
        val product = fragment.product
        if (product != null) {
            fragment.navigate(
                fragment.fragmentNavigation.openSpecifications(
                    specifications,
                    product
                )
            )
        }
    }
}
