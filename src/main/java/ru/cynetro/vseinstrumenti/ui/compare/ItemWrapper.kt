/*
 * Describes one row of the comparison list: a product collection header, a boolean, string or
 * rating attribute row, or a loading skeleton. The companion factories fill only the fields each
 * kind needs, and DIFF_CALLBACK tells DiffUtil how to match and compare rows between list updates.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.CompareAttribute
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts

data class ItemWrapper(
    val type: ItemViewType,
    val title: String? = null,
    val specification: CompareAttribute? = null,
    val collection: CompareCollectionProducts? = null,
    val index: Int = -1,
    val blockIndex: Int = -1,
) {
    companion object {
        /**
         * Only oldItem's type is checked. Product and skeleton rows never count as the same item,
         * so DiffUtil removes and reinserts them; attribute rows match by specification name, e.g.
         * old and new rows both named "Weight" match even with different values, and two rows
         * without a specification match too.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemWrapper>() {
            override fun areItemsTheSame(oldItem: ItemWrapper, newItem: ItemWrapper): Boolean {
                if (oldItem.type == ItemViewType.PRODUCTS) return false
                if (oldItem.type == ItemViewType.PRODUCTS_SKELETON) return false
                if (oldItem.type == ItemViewType.ATTRIBUTES_SKELETON) return false
                return oldItem.specification?.name == newItem.specification?.name
            }

            // Uses data class equality, so a change in any field, title or blockIndex included,
            // makes the row rebind.
            override fun areContentsTheSame(oldItem: ItemWrapper, newItem: ItemWrapper): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Product header rows keep index and blockIndex at -1.
         */
        fun createProducts(collection: CompareCollectionProducts): ItemWrapper {
            return ItemWrapper(
                type = ItemViewType.PRODUCTS,
                collection = collection
            )
        }

        fun createBoolean(blockIndex: Int, title: String?, specification: CompareAttribute?): ItemWrapper {
            return ItemWrapper(
                type = ItemViewType.BOOLEAN,
                blockIndex = blockIndex,
                title = title,
                specification = specification
            )
        }

        fun createString(blockIndex: Int, title: String?, specification: CompareAttribute?): ItemWrapper {
            return ItemWrapper(
                type = ItemViewType.STRING,
                blockIndex = blockIndex,
                title = title,
                specification = specification
            )
        }

        fun createRating(blockIndex: Int, title: String?, specification: CompareAttribute?): ItemWrapper {
            return ItemWrapper(
                type = ItemViewType.RATING,
                blockIndex = blockIndex,
                title = title,
                specification = specification
            )
        }

        /**
         * Skeleton rows carry only their type; every other field keeps its default.
         */
        fun createProductsSkeleton(): ItemWrapper {
            return ItemWrapper(type = ItemViewType.PRODUCTS_SKELETON)
        }

        fun createAttributesSkeleton(): ItemWrapper {
            return ItemWrapper(type = ItemViewType.ATTRIBUTES_SKELETON)
        }
    }
}
