/*
 * Tests EndlessScrollListener by calling onScrolled directly against a LinearLayoutManager whose
 * item count and last visible position are set by hand, so no layout pass or real scrolling is
 * needed. Pager counts each loadMore call, and loadMore also sets loading, so a second scroll at
 * the end finds a load already running until the test clears it.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A list asks for its next page once it is scrolled to its end, and only then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndlessScrollListenerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reports the item count and last visible position straight from its mutable fields. The test
     * changes them between calls to onScrolled to move the list's end into or out of view.
     */
    private class Shown(context: Context, var count: Int, var lastVisible: Int) : LinearLayoutManager(context) {
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = lastVisible
    }

    private class Pager(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
        var loading = false
        var more = true
        var requested = 0
        override fun isLoading() = loading
        override fun hasMoreItems() = more
        override fun loadMore() {
            requested++
            loading = true
        }
    }

    @Test
    fun theNextPageIsRequestedAtTheEndOnceAndOnlyWhileMoreRemain() {
        val shown = Shown(context, count = 20, lastVisible = 10)
        val pager = Pager(shown)
        val list = RecyclerView(context)

        pager.onScrolled(list, 0, 10)
        assertEquals(0, pager.requested)

        // Position 19 is the last of 20 items. The first scroll there requests a page; the second
        // finds loading already set by that request and asks nothing more.
        shown.lastVisible = 19
        pager.onScrolled(list, 0, 10)
        pager.onScrolled(list, 0, 10)
        assertEquals(1, pager.requested)

        pager.loading = false
        pager.more = false
        pager.onScrolled(list, 0, 10)
        assertEquals(1, pager.requested)

        // An empty or not yet laid out list reports no visible item and asks for nothing.
        val empty = Pager(Shown(context, count = 0, lastVisible = RecyclerView.NO_POSITION))
        empty.onScrolled(list, 0, 0)
        assertEquals(0, empty.requested)
    }
}
