/*
 * Picks grid span sizes from the view type that the RecyclerView's current adapter reports for
 * each position.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.NewRubricatorDetailedItem

class RubricatorSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    // Category tiles take a single span; every other item fills the whole row
    override fun getSpanSize(position: Int): Int {

        // With no adapter attached this is null, which matches no ordinal and falls through to the
        // full-row case.
        val viewType = recyclerView.adapter?.getItemViewType(position)

        return when (viewType) {
            NewRubricatorDetailedItem.ItemType.POPULAR_CATEGORY.ordinal -> {
                1
            }
            NewRubricatorDetailedItem.ItemType.NESTED_CATEGORY.ordinal -> {
                1
            }
            NewRubricatorDetailedItem.ItemType.NEW_GRID_CATEGORY.ordinal -> {
                1
            }
            else -> {
                // A value of 3 fills a row only when the layout manager's span count is 3; at that
                // count, three category tiles share one row.
                3
            }
        }
    }

}
