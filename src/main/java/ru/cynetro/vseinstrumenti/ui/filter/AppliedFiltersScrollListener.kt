/*
 * On every scroll callback, reads q1() from the RecyclerView's layout manager and hands the result
 * to AppliedFiltersPositionHandler as firstVisiblePosition.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class AppliedFiltersScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        // The cast throws if the RecyclerView has no layout manager or has one that is not a
        // LinearLayoutManager.
        val layoutManager = (view.layoutManager as LinearLayoutManager)
        AppliedFiltersPositionHandler.onFirstVisiblePosition(firstVisiblePosition = layoutManager.q1())
    }
}
