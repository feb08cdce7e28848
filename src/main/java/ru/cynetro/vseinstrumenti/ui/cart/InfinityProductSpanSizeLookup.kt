/*
 * Grid span lookup that gives infinity-compilation product cells one span and every other item
 * two. A missing adapter also counts as a non-product and gets two spans.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem

class InfinityProductSpanSizeLookup(private val view: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (view.adapter?.getItemViewType(position) == RRBlocksItem.ItemType.INFINITY_COMPILATION_PRODUCT.ordinal) {
            SINGLE_SPAN
        } else {
            DOUBLE_SPAN
        }
    }

    companion object {
        const val SINGLE_SPAN = 1
        const val DOUBLE_SPAN = 2
    }
}
