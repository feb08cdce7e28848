/*
 * Keeps a looping main pager and a plain secondary pager on the same item, and attaches the page
 * indicator to whichever pager suits the list size. setAdapter installs the looping adapter on the
 * main pager and an internal ItemAdapter on the secondary pager. submitItems then feeds the same
 * list to both adapters and registers a callback that moves the secondary pager to the item the
 * main pager selects. unregisterPageListener removes that callback.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class PagerSynchronizer<T : Any>(
    adapter: LoopingPagerAdapter<T, *>,
    private val pager: ViewPager2,
    val secondaryPager: ViewPager2,
    private val indicator: ScrollingPagerIndicator,
    private val itemCallback: DiffUtil.ItemCallback<T>,
    private val threshold: Int = 5
) {

    var adapter: LoopingPagerAdapter<T, *> = adapter
        private set
    private val secondaryAdapter = ItemAdapter(itemCallback)

    /**
     * Finds the selected looped item by equality in the secondary list and jumps there without
     * animation. If no match is found, the secondary pager stays where it is.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            val list = secondaryAdapter.currentList
            val item = this@PagerSynchronizer.adapter.getLoopedItem(position)
            val realPosition = list.indexOfFirst { it == item }
            if (realPosition != RecyclerView.NO_POSITION) {
                secondaryPager.setCurrentItem(realPosition, false)
            }
        }
    }

    fun hasAdapter() = pager.adapter != null

    fun scrollToItem(item: T) {
        // Searches forward from the middle of the looped range for the first copy of item, which
        // leaves room to scroll both ways. With 4 items (count 400) the search starts at 200. If
        // nothing matches, the middle position is used.
        var realPosition = adapter.itemCount / 2
        for (i in realPosition..adapter.itemCount) {
            if (adapter.getLoopedItem(i) == item) {
                realPosition = i
                break
            }
        }
        pager.setCurrentItem(realPosition, false)
    }

    fun setAdapter(adapter: LoopingPagerAdapter<T, *>?) {
        // A null argument detaches the main pager but keeps the previous adapter in the property,
        // and submitItems still feeds that adapter.
        adapter?.let { this.adapter = it }
        pager.adapter = adapter
        secondaryPager.adapter = secondaryAdapter
    }

    fun submitItems(list: List<T>?) {
        registerPageListener(pager)
        secondaryAdapter.submitList(list)
        // A null list counts as size 0 and uses the secondary pager. With the default threshold of
        // 5, a 6-item list tracks the looping main pager instead.
        if ((list?.size ?: 0) <= threshold) {
            indicator.attachToPager(secondaryPager)
        } else {
            indicator.attachToPager(pager)
        }
        adapter.submitList(list)
    }

    fun unregisterPageListener() {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun registerPageListener(pager: ViewPager2) {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
        pager.registerOnPageChangeCallback(pageChangeListener)
    }
}
