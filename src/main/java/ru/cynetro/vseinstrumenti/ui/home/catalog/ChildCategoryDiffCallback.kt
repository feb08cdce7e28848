/*
 * Tells DiffUtil whether two ChildCategoryWrapper rows are the same entry and whether the row must
 * be redrawn. Only CATEGORY-to-CATEGORY and PRODUCT-to-PRODUCT pairs are ever compared. Every
 * other pair, including two rows of one other type, returns false from both checks, so such rows
 * are always removed and inserted again instead of being updated.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import androidx.recyclerview.widget.DiffUtil

class ChildCategoryDiffCallback : DiffUtil.ItemCallback<ChildCategoryWrapper>() {

    override fun areItemsTheSame(oldItem: ChildCategoryWrapper, newItem: ChildCategoryWrapper): Boolean = hasSameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: ChildCategoryWrapper, newItem: ChildCategoryWrapper): Boolean = hasSameContent(oldItem, newItem)

    private fun hasSameId(oldItem: ChildCategoryWrapper, newItem: ChildCategoryWrapper): Boolean {
        return when {
            // If both wrappers lack a category, null equals null and they count as the same item.
            oldItem.type == ChildCategoryViewType.CATEGORY && newItem.type == ChildCategoryViewType.CATEGORY -> {
                oldItem.category?.id == newItem.category?.id
            }
            oldItem.type == ChildCategoryViewType.PRODUCT && newItem.type == ChildCategoryViewType.PRODUCT -> {
                oldItem.product?.id == newItem.product?.id
            }
            else -> false
        }
    }

    /**
     * Only the category name or the product's price.price is compared. Any other change, such as
     * an image or a product field other than price, does not cause a rebind. For example, if a
     * product keeps id 5 but its price changes, the row is the same item with new content and is
     * bound again.
     */
    private fun hasSameContent(oldItem: ChildCategoryWrapper, newItem: ChildCategoryWrapper): Boolean {
        return when {
            oldItem.type == ChildCategoryViewType.CATEGORY && newItem.type == ChildCategoryViewType.CATEGORY -> {
                oldItem.category?.name == newItem.category?.name
            }
            oldItem.type == ChildCategoryViewType.PRODUCT && newItem.type == ChildCategoryViewType.PRODUCT -> {
                oldItem.product?.price?.price == newItem.product?.price?.price
            }
            else -> false
        }
    }
}
