/*
 * Limits swipe-to-delete on the favorites list to product rows; every other holder gets flags 0,
 * so it can neither be dragged nor swiped.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback

// No drag directions, swipe to the left only
class FavoritesSwipeCallback(adapter: FavoritesAdapter) : SwipeToDeleteCallback(0, 4, adapter) {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is FavoritesAdapter.ProductViewHolder) super.getMovementFlags(recyclerView, viewHolder) else 0

}
