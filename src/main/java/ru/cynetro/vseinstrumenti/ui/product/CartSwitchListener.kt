/*
 * Forwards a cart switch toggle to the cart view model: true enables and false disables; a
 * non-Boolean argument fails the cast.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class CartSwitchListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onCartSwitched(value)
    }

    private fun onCartSwitched(value: Any?) {
        val checked = value as Boolean
        if (checked) {
            fragment.cartViewModel.onSwitchEnabled()
        } else {
            fragment.cartViewModel.onSwitchDisabled()
        }
    }
}
