/*
 * Treats two strings as the same item, with the same contents, only when they are equal, so a
 * RecyclerView diff counts any edited string as a removal plus an insertion. The private
 * constructor leaves createDiffCallback as the way to get an instance.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback private constructor() : DiffUtil.ItemCallback<String>() {

    companion object {
        fun createDiffCallback(): DiffUtil.ItemCallback<String> = StringDiffCallback()
    }

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = itemsEqual(oldItem, newItem)

    fun itemsEqual(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = contentsEqual(oldItem, newItem)

    fun contentsEqual(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
