/*
 * ListAdapter that reports a count far larger than its list, so a pager can scroll around it
 * seemingly without end, and that maps each adapter position back to a list item by modulo.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class LoopingPagerAdapter<T : Any, VH : RecyclerView.ViewHolder>(itemCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(itemCallback) {

    override fun getItemCount(): Int {
        // A single item is shown without looping
        return if (currentList.size == 1) currentList.size else currentList.size * 100
    }

    fun getLoopedItem(position: Int): T {
        // With 3 items the count is 300, and position 7 maps to index 7 % 3 = 1.
        return currentList[position % currentList.size]
    }

    companion object
}
