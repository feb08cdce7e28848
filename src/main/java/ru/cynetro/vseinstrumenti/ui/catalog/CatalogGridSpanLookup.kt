/*
 * Sizes grid cells in the catalog list by asking the attached adapter for each position's view
 * type and mapping it to a span count.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedItem

class CatalogGridSpanLookup(private val view: RecyclerView): GridLayoutManager.SpanSizeLookup() {

    // Category tiles take a single span, every other item fills the whole row
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached the view type is null, which matches none of the ordinals and
        // falls through to the else branch, so the item takes 3 spans.
        val viewType = view.adapter?.getItemViewType(position)
        return when (viewType) {
            RubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal,
                RubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal,
                RubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal -> 1
            else -> 3
        }
    }
}
