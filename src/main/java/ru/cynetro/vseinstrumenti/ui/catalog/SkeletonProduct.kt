/*
 * A placeholder item for the skeleton grid. The diff callback treats equal ids as the same item
 * and uses data-class equality, which here compares only id, for contents.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.recyclerview.widget.DiffUtil

data class SkeletonProduct(
    val id: String = ""
) {

    override fun toString() = "SkeletonProductGrid(id=$id)"

    companion object Factory {

        val diffCallback = object : DiffUtil.ItemCallback<SkeletonProduct>() {
            override fun areItemsTheSame(oldItem: SkeletonProduct, newItem: SkeletonProduct) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SkeletonProduct, newItem: SkeletonProduct) = oldItem == newItem
        }
    }
}
