/*
 * Gives grid span sizes for the main list by comparing the view type with the
 * INFINITY_BLOCK_PRODUCT ordinal. Matching product cells take one span. Every other type takes
 * two, as does a missing adapter, whose null type never matches.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainItem

class InfinityBlockSpanSizeLookup internal constructor(
    private val recyclerView: RecyclerView
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return recyclerView.adapter
            ?.getItemViewType(position)
            .let {
                if (it == MainItem.ItemType.INFINITY_BLOCK_PRODUCT.ordinal) {
                    1
                } else {
                    2
                }
            }
    }
}
