/*
 * After item statuses are applied to the adapter blocks, moves the list back to the top when the
 * first block holds products.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.ui.home.main.adapters.MainItem

class ProductsListHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun onProductsLoaded(o: Any?) {
        val block = o as List<MainItem>
        fragment.generalAdapter.applyStatusesToBlocks(block)

        val scrollY = fragment.binding.recyclerList.scrollY
        // Example: at scrollY 0 with a PRODUCTS first block, the list scrolls to position 0 and
        // returns. A PROMO_PRODUCTS first block gets the same reset at any scrollY. Any other
        // first block, or an empty adapter, leaves the scroll alone.
        if (scrollY == 0) {
            val blockType = fragment.generalAdapter.items.firstOrNull()?.type
            // If the first block is a list of products, scroll to it
            if (blockType == MainItem.ItemType.PRODUCTS) {
                fragment.binding
                    .recyclerList
                    .scrollToPosition(0)
                return
            }
        }
        val blockType = fragment.generalAdapter.items.firstOrNull()?.type
        // Reset the scroll
        if (blockType == MainItem.ItemType.PROMO_PRODUCTS) {
            fragment.binding
                .recyclerList
                .scrollToPosition(0)
            return
        }
    }

    override fun invoke(o: Any?) = onProductsLoaded(o)
}
