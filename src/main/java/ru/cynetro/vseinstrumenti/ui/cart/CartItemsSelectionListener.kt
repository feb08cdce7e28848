/*
 * Forwards the selected items, tagged with the captured source string, to the fragment's shared
 * cart view model.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class CartItemsSelectionListener(private val fragment: CartFragment, private val source: String) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        with(fragment) {
            cartSharedViewModel.addItemsFromList(items, source)
        }
    }
}
