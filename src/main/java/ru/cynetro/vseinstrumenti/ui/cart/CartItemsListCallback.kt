/*
 * Submits each item list to the cart adapter through postSafe on the recycler view.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class CartItemsListCallback(private val fragment: CartFragment) : (List<Item>) -> Unit {
    override fun invoke(items: List<Item>) {
        fragment.run { postSafe(binding.recyclerView) { cartAdapter.submitList(items) } }
    }
}
