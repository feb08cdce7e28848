package ru.cynetro.vseinstrumenti.ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 1
) : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun hasMoreItems(): Boolean

    /**
     * Loading triggers when the item count is at most the last visible position plus
     * visibleThreshold, e.g. 20 and 19 with threshold 1. A negative last position never triggers.
     * isLoading stops the repeated scroll callbacks from loading twice.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val needToLoadNext = totalItemCount <= lastVisibleItem + visibleThreshold
        val shouldTriggerLoadMore = hasMoreItems() &&
            !isLoading() &&
            needToLoadNext &&
            lastVisibleItem >= 0
        if (shouldTriggerLoadMore) {
            loadMore()
        }
    }

    protected abstract fun loadMore()
}
