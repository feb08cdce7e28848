/*
 * Gives infinity-block product cards one span. Every other row gets two spans, including positions
 * checked while no adapter is attached. View types are compared with enum ordinals, so the adapter
 * must report MainItem.ItemType ordinals as its view types.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.home.main.adapters.MainItem

class ProductSpanSizeLookup internal constructor(private val recyclerView: RecyclerView) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val itemType = recyclerView
            .adapter
            ?.getItemViewType(position)
        return when (itemType) {
            MainItem.ItemType.INFINITY_BLOCK_PRODUCT.ordinal -> 1

            else -> 2
        }
    }
}
