/*
 * Wraps a possibly null Product together with its list position. It also supplies the DiffUtil
 * callback, which matches items by product id and compares their contents with data-class
 * equality.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Product

data class ProductWrapper(
    var product: Product?,
    val productPos: Int
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductWrapper>() {
            // Two wrappers whose products are both null count as the same item, because null ==
            // null is true.
            override fun areItemsTheSame(oldItem: ProductWrapper, newItem: ProductWrapper): Boolean =
                oldItem.product?.id == newItem.product?.id

            override fun areContentsTheSame(
                oldItem: ProductWrapper,
                newItem: ProductWrapper
            ): Boolean =
                oldItem == newItem
        }
    }
}
