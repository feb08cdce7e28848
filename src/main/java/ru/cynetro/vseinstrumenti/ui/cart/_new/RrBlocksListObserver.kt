/*
 * Only a Success result has an effect. Its value is read as a list of ProductsBlock and given to
 * replaceLoadedBlocks on rrBlocksAdapter.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

class RrBlocksListObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        if (data is Resource.Success<*>) {
            val newItems = data.value as List<ProductsBlock>
            fragment.rrBlocksAdapter.replaceLoadedBlocks(newItems)
        }
    }
}
