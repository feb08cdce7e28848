/*
 * Passes each successfully loaded list of product blocks to productsBlocksAdapter.submitBlocks.
 * Loading, idle and error states are ignored, so the adapter keeps the blocks it already holds.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

internal class ProductsBlocksListener(private val fragment: FavoritesFragment) :
    (LoadState<List<ProductsBlock>>) -> Unit {
    override fun invoke(it: LoadState<List<ProductsBlock>>) {
        when (it) {
            is LoadState.SuccessState -> {
                fragment.productsBlocksAdapter.submitBlocks(it.data)
            }
            else -> Unit
        }
    }
}
