/*
 * Grid span lookup that reads each position's view type from the RecyclerView's current adapter.
 * The three category tile types get one span each, and every other type gets three.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.NewRubricatorDetailedItem

class SpanSizeLookup(
    private val recyclerView: RecyclerView
): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = recyclerView.adapter?.getItemViewType(position)
        // Any other view type takes 3 spans, and so does every position when the RecyclerView has
        // no adapter set. For example, a POPULAR_CATEGORY position gets 1.
        val spanSize = 3
        return when (viewType) {
            NewRubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal -> 1
            NewRubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal -> 1
            NewRubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal -> 1
            else -> spanSize
        }
    }
}
