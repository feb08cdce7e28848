/*
 * Smoothly scrolls the reviews list to the stored review position, then clears canBeScrolled so
 * later runs do nothing while it stays false.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToReviewRunnable(private val fragment: ReviewsFragment): Runnable {
    override fun run() {
        val reviewPosition = fragment.reviewPosition ?: NO_POSITION
        if (fragment.canBeScrolled && reviewPosition != NO_POSITION) {
            // The target is offset by two, so review position 3 scrolls to adapter position 5.
            val scrollToPosition = reviewPosition + 2
            val linearLayoutManager = fragment.binding.recyclerView.layoutManager as? LinearLayoutManager
            fragment.smoothScroller?.targetPosition = scrollToPosition
            fragment.smoothScroller?.let { linearLayoutManager?.startSmoothScroll(it) }
            fragment.canBeScrolled = false
        }
    }

    companion object {
        const val NO_POSITION = -1
    }
}
