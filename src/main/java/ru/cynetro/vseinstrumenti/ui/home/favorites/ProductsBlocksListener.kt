package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.ProductsBlockResponse

internal class ProductsBlocksListener(private val fragment: FavoritesFragment) :
    (LoadState<List<ProductsBlockResponse>>) -> Unit {
    override fun invoke(it: LoadState<List<ProductsBlockResponse>>) {
        when (it) {
            is LoadState.SuccessState -> {
                // Only success replaces the blocks. Loading and errors keep whatever blocks are
                // already shown.
                fragment.productsBlocksAdapter.setBlocks(it.data)
            }
            else -> Unit
        }
    }
}
