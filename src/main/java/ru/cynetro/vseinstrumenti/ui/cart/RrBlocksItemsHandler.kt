/*
 * On success, the loaded list of product blocks is inserted into the recommendation adapter. All
 * other states, including errors, are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

internal class RrBlocksItemsHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        if (p1 is LoadState.SuccessState<*>) {
            (p1.data as List<ProductsBlock>).let { fragment.rrBlocksAdapter.insertProductsBlock(it) }
        }
    }
}
