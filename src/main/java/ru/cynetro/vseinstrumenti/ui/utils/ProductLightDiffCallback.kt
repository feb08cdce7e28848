/*
 * Tells DiffUtil how to compare ProductLight items: identity by id, and content by equals. A
 * product with the same id but changed fields is therefore rebound in place rather than removed
 * and reinserted.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.ProductLight

class ProductLightDiffCallback : DiffUtil.ItemCallback<ProductLight>() {

    override fun areItemsTheSame(oldItem: ProductLight, newItem: ProductLight): Boolean {
        return idsEqual(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ProductLight, newItem: ProductLight): Boolean {
        return contentsEqual(oldItem, newItem)
    }

    private fun idsEqual(first: ProductLight, second: ProductLight): Boolean = first.id == second.id

    private fun contentsEqual(first: ProductLight, second: ProductLight): Boolean = first == second

}
