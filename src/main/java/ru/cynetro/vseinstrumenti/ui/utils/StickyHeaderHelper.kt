/*
 * Keeps a copy of one adapter item floating in a container over a RecyclerView, shown only once
 * the list has scrolled past that item. attach records the list and container and builds the copy;
 * each scroll event then posts updateVisibility, which compares layout-manager positions with
 * stickyPosition. With hideOthers the copy also slides up and back with the scroll distance,
 * limited to its measured height. detach stops the listener and drops the view references.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView


import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogChildAdapter

class StickyHeaderHelper(private val hideOthers: Boolean) {
    private var recyclerView: RecyclerView? = null
    private var container: ViewGroup? = null
    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerView: View? = null
    /**
     * Holds the last value passed to setHeaderVisible, so its work runs only when that value
     * changes.
     */
    private var hidden = false
    private var stickyPosition: Int = -1
    /**
     * Scroll distance absorbed by the copy in hideOthers mode, kept between 0 and maxOffset;
     * maxOffset stays 0 until the copy's height is measured.
     */
    private var translationOffset: Int = 0
    private var maxOffset: Int = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rV: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rV, dx, dy)
            scheduleUpdate(dy)
        }
    }

    fun attach(recyclerView: RecyclerView, container: FrameLayout) {
        this.recyclerView = recyclerView
        this.container = container
        updateHeader()
        scheduleUpdate(recyclerView.scrollY)
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        headerHolder = null
        headerView = null
        container = null
        translationOffset = 0
        maxOffset = 0
    }

    fun hideHeader() {
        headerView?.visibility = View.GONE
    }

    private fun updateHeader() {
        val inner = (recyclerView?.adapter as ConcatAdapter)
        // Only the first adapter inside the ConcatAdapter is asked for a header position; an
        // adapter that is not a StickyHeaderAdapter counts as -1.
        val adapter = inner.adapters.firstOrNull() as? RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter?.let {
            val position = (adapter as? StickyHeaderAdapter)?.getHeaderPosition() ?: -1
            stickyPosition = position
            // without a header position the helper detaches itself
            if (position < 0) {
                detach()
                return
            }
            val parent = container ?: return
            val type = adapter.getItemViewType(position)

            // A new holder of the same view type as the list item, so the copy uses that item's
            // layout; it stays GONE until updateVisibility decides.
            val holder = adapter.createViewHolder(parent, type)
            headerHolder = holder
            val header = holder?.itemView?.apply {
                // Adds the list's top padding to the copy's own top padding, pushing its content
                // down by the same amount.
                setPadding(
                    paddingLeft,
                    paddingTop + (recyclerView?.paddingTop ?: 0),
                    paddingRight,
                    paddingBottom
                )
                visibility = View.GONE
            }
            container?.addView(header)
            headerView = header

            if (hideOthers) {
                // hideOthers requires the header root to be a LinearLayout; only the children with
                // ids discount_title and item stay visible.
                val linearLayout = header as LinearLayout
                for (child in linearLayout.children) {
                    child.visibility = if (child.id == R.id.discount_title || child.id == R.id.item) View.VISIBLE else View.GONE
                }
            }

            headerView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Height is 0 before the first measured layout, so the listener stays
                        // registered until a real height arrives and then records it once.
                        if (headerView?.height == 0) return

                        headerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        maxOffset = headerView?.height ?: 0
                    }
                }
            )

            refreshHeader()
            recyclerView?.addOnScrollListener(scrollListener)
        }
    }

    private fun scheduleUpdate(scrollY: Int) {
        val host = recyclerView ?: return
        // Posting defers the check until after the current callback returns; the scroll amount is
        // captured at call time.
        host.post { updateVisibility(scrollY) }
    }

    private fun updateVisibility(scrollY: Int) {
        val rV = recyclerView ?: return
        val layoutManager = (rV.layoutManager as? GridLayoutManager) ?: return

        if (hideOthers) {
            var last = layoutManager.findFirstCompletelyVisibleItemPosition()
            val first = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // The offset is clamped and applied before this event's scrollY is added, so the
            // translation reflects the earlier events' total.
            clampOffset()
            applyTranslation(translationOffset)

            // The offset grows on down-scroll only while below maxOffset and shrinks on up-scroll
            // only while above 0. Overshoot is clamped on the next call: with maxOffset 100,
            // offset 90 and scrollY 30 it becomes 120 and is applied as 100.
            if (translationOffset < maxOffset && scrollY > 0 || translationOffset > 0 && scrollY < 0)
                translationOffset += scrollY
            if (headerView?.visibility != View.VISIBLE)
                headerView?.visibility = View.VISIBLE

            // When scrolling up with no offset left to absorb, the copy shows once the first
            // visible position is beyond stickyPosition; last is used when no position is visible.
            if (scrollY < 0 && translationOffset <= 0) {
                last = if (firstVisibleItem != RecyclerView.NO_POSITION) firstVisibleItem else last
                val shouldShow = last > stickyPosition
                setHeaderVisible(shouldShow)
                headerView?.visibility = if (!shouldShow) View.INVISIBLE else View.VISIBLE
            } else {
                // Hidden while stickyPosition lies between last and first. For example,
                // stickyPosition 2 with last 0 and first 5 hides the copy, while last 3 and first
                // 8 shows it.
                val shouldShow =
                    !(last <= stickyPosition && stickyPosition <= first) && first >= stickyPosition
                setHeaderVisible(shouldShow)
                headerView?.visibility = if (!shouldShow) View.INVISIBLE else View.VISIBLE
            }
        } else {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // With stickyPosition 2 the copy is shown from first visible position 3 on, and is
            // GONE at 2 or less.
            val shouldShow = firstVisibleItem > stickyPosition
            setHeaderVisible(shouldShow)
            headerView?.visibility = if (!shouldShow) View.GONE else View.VISIBLE
        }
    }

    private fun applyTranslation(offset: Int) {
        // Negated, so a positive offset moves the copy up; an offset of 40 gives translationY -40.
        headerView?.translationY = (-offset).toFloat()
    }

    private fun clampOffset() {
        when {
            translationOffset > maxOffset -> {
                translationOffset = maxOffset
            }
            translationOffset < 0 -> translationOffset = 0
        }
    }

    private fun setHeaderVisible(visible: Boolean) {
        if (hidden != visible) {
            (headerHolder as? CatalogChildAdapter.TagsHeaderViewHolder)?.let { tagsHeaderViewHolder ->
                tagsHeaderViewHolder.headerFragment
                if (!visible) {
                    // Only when switching to hidden is showAllLimit, if present and convertible to
                    // Int, passed to the first adapter's setHeaderCount.
                    tagsHeaderViewHolder.showAllLimit?.toInt()?.let { limit ->
                        ((recyclerView?.adapter as? ConcatAdapter)?.adapters?.firstOrNull() as? StickyHeaderAdapter)?.setHeaderCount(limit)
                    }
                }
            }
        }
        hidden = visible
    }

    fun refreshHeader() {
        val holder = headerHolder ?: return

        runCatching {
            // Any exception from this call on the holder is swallowed by runCatching; the layout
            // request is posted either way.
            recyclerView?.adapter?.A(holder, stickyPosition)
        }
        recyclerView?.post {
            headerView?.requestLayout()
        }
    }

    /**
     * Returns false after detach, including the detach that runs when no header position exists.
     */
    fun isAttached() = recyclerView != null

    interface StickyHeaderAdapter {
        fun getHeaderPosition(): Int
        fun setHeaderCount(count: Int?)
    }
}
