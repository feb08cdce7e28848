/*
 * On each blocks scroll event, calls productsBlocksAdapter.layoutItems() before
 * fragment.checkVisibleProductsBlocks(). The RecyclerView argument is not used.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.recyclerview.widget.RecyclerView

/** Событие скролла блоков */
internal class VisibleBlocksListener(private val fragment: FavoritesFragment) :
    (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        fragment.productsBlocksAdapter.layoutItems()
        fragment.checkVisibleProductsBlocks()
    }
}
