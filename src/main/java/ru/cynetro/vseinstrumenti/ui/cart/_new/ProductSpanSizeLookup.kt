package ru.cynetro.vseinstrumenti.ui.cart._new

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem

/**
 * Decides how many grid columns each list item spans by comparing its view type with an
 * RRBlocksItem type ordinal.
 */
class ProductSpanSizeLookup(private val view: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

    /*
     * Товары бесконечной подборки занимают одну колонку, остальные элементы — всю ширину.
     */

    override fun getSpanSize(position: Int): Int {
        // View types must equal enum ordinals for this match. With no adapter the comparison is
        // false, so the item gets full width (2). With a span count of 2, two such products share
        // one row.
        return if (view.adapter?.getItemViewType(position) == RRBlocksItem.ItemType.INFINITY_COMPILATION_PRODUCT.ordinal) {
            1
        } else {
            2
        }
    }
}
