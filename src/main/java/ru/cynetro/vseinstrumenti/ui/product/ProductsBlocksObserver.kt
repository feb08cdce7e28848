/*
 * Pushes loaded product blocks into the carousel adapter once loading succeeds. Loading and error
 * states are ignored, so the adapter keeps whatever it last received.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import app.mvvm.LoadState.SuccessState
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

/** Refreshes product block carousels after the data load completes. */
class ProductsBlocksObserver(private val fragment: ProductAbFragment) : (LoadState<*>) -> Unit {

    /**
     * Success data is cast to a list of ProductsBlock.
     */
    override fun invoke(state: LoadState<*>) {
        if (state is SuccessState<*>) {
            // Because of type erasure, the cast checks only that the data is a List, not its
            // element type.
            @Suppress("UNCHECKED_CAST")
            fragment.productsBlocksAdapter.submitBlocks(state.data as List<ProductsBlock>)
        }
    }
}
