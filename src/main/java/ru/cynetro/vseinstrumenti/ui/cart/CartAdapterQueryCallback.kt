/*
 * Forwards each search query, null included, to the cart adapter.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class CartAdapterQueryCallback(private val fragment: CartFragment) : (String?) -> Unit {
    override fun invoke(query: String?) {
        fragment.cartAdapter.updateQuery(query)
    }
}
