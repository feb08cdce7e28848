/*
 * RecyclerView callback that pushes the captured cart item list into the fragment's cart adapter;
 * the view argument is not used.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.data.model.CartItem

class CartItemsAdapterUpdater(private val fragment: CartFragment, private val list: List<CartItem>) : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        with(fragment) {
            cartAdapter.submitProducts(list)
        }
    }
}
