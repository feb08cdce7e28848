/*
 * Shows or hides an optional floating button by how far the list is scrolled, and asks the
 * subclass for more items through onLoadMore near the list end, guarded by isLoading.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class EndlessScrollListener(
	var visibleThreshold: Int = 5,
	var isLoading: Boolean = false,
	var fab: FloatingActionButton? = null,
	var adapter: RecyclerView.Adapter<*>? = null
) : RecyclerView.OnScrollListener() {

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		if (adapter == null) return
		val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

		val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
		if (firstVisibleItemIndex >= visibleThreshold) {
			fab?.show()
		} else {
			fab?.hide()
		}

		val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
		// Needs an upward scroll (dy < 0) and the last visible position within visibleThreshold of
		// the end: with 30 items and threshold 5, it triggers at position 25 or later.
		if (!isLoading && lastVisibleItem >= (adapter?.itemCount ?: 0) - visibleThreshold && dy < 0) {
			// Stays true until a caller resets it, which blocks repeat requests.
			isLoading = true
			onLoadMore(totalItemCount = adapter?.itemCount ?: 0)
		}
	}

	abstract fun onLoadMore(totalItemCount: Int)

}
