/*
 * Updates the products block from a load state. Success carries a pair of a product list and a
 * string, which is written into the block with SUCCESS status. Failure removes the block, and
 * loading or idle change nothing. A success payload of another shape throws on the cast.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.data.model.Product
import app.mvvm.LoadState

class ProductsUpdateHandler(private val fragment: MainFragment) : (LoadState) -> Unit {
    
    @Suppress("UNCHECKED_CAST")
    fun updateItems(x: LoadState) {
        when (x) {
            is LoadState.SuccessState -> {
                val data = x.data as Pair<List<Product>, String>
                fragment.generalAdapter.updateProductsBlock(
                    data.first,
                    data.second,
                    MainItemStatus.SUCCESS
                )
            }
            
            is LoadState.ErrorState -> {
                fragment.generalAdapter.removeProductsBlock()
            }
            
            else -> Unit
        }
    }

    override fun invoke(x: LoadState) = updateItems(x)
}
