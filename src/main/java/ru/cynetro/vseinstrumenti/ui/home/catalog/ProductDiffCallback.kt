/*
 * Tells DiffUtil that two products are the same row when their ids match, and that the row needs
 * redrawing only when the products are not equal.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Product

class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {

    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean = hasSameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean = hasSameContent(oldItem, newItem)

    private fun hasSameId(oldItem: Product, newItem: Product): Boolean = newItem.id == oldItem.id

    private fun hasSameContent(oldItem: Product, newItem: Product): Boolean = newItem == oldItem
}
