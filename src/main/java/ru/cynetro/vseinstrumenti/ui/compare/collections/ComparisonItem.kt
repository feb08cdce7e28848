/*
 * Models the rows of the comparison list: one row of collections and three rows built from a
 * single ideas block. Each row carries a ComparisonItemType whose ordinal the adapter uses as its
 * view type. diffCallback matches rows by subclass and compares contents by equality.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.IdeasBlock

sealed class ComparisonItem(val type: ComparisonItemType) {
    class CompareCollectionsItem(val collections: List<CompareCollection>) : ComparisonItem(ComparisonItemType.COMPARE_COLLECTIONS)
    class IdeaTitleItem(val block: IdeasBlock) : ComparisonItem(ComparisonItemType.IDEA_TITLE)
    class IdeaChipsItem(val block: IdeasBlock) : ComparisonItem(ComparisonItemType.IDEAS_CHIP_VIEWS)
    class IdeaProductsItem(val block: IdeasBlock) : ComparisonItem(ComparisonItemType.IDEAS_PRODUCTS)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ComparisonItem>() {
            // Rows of the same subclass count as the same item, except products rows, which also
            // need an equal block; a products row with a different block is treated as a removal
            // plus an insertion.
            override fun areItemsTheSame(
                oldItem: ComparisonItem,
                newItem: ComparisonItem
            ) =
                when (oldItem) {
                    is CompareCollectionsItem -> newItem is CompareCollectionsItem
                    is IdeaTitleItem -> newItem is IdeaTitleItem
                    is IdeaChipsItem -> newItem is IdeaChipsItem
                    is IdeaProductsItem -> newItem is IdeaProductsItem && oldItem.block == newItem.block
                }

            // None of these classes override equals, so this compares references, and every
            // freshly built row counts as changed and is rebound.
            override fun areContentsTheSame(
                oldItem: ComparisonItem,
                newItem: ComparisonItem
            ) = oldItem == newItem
        }
    }
}
