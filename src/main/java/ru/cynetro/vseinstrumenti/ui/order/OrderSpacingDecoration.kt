/*
 * Sets the vertical offsets of OrderAdapter rows: a topSpacing gap above rows and, when spacing is
 * given, outer gaps for the first and last rows. Nothing is set unless the layout manager is a
 * LinearLayoutManager, the adapter is an OrderAdapter and getItem returns an item.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OrderSpacingDecoration(
    private val topSpacing: Int,
    private val spacing: Int? = null,
    private val firstItemTopSpacing: Int? = null,
    private val lastItemBottomSpacing: Int? = null,
    private val hasFirstBlockSpacing: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? OrderAdapter ?: return
        val elementsCount = adapter.itemCount

        val item = adapter.getItem(position) ?: return
        // PRODUCTS_BLOCK rows get the top gap only when showDivider is exactly true; other rows
        // get it except at position 0 without hasFirstBlockSpacing.
        if (item.type == OrderItemType.PRODUCTS_BLOCK) {
            if (item.showDivider == true) {
                rect.top = topSpacing
            }
        } else if (hasFirstBlockSpacing || position > 0) {
            rect.top = topSpacing
        }

        // Outer spacing for the first and last items, or both sides for a single item
        spacing?.let {
            // A lone row replaces any gap set above; with spacing 16 it gets top 16 and bottom 16.
            if (position == 0 && elementsCount == 1) {
                rect.top = it
                rect.bottom = it
                return
            }
            if (position == 0) {
                // For example, hasFirstBlockSpacing with firstItemTopSpacing null and spacing 16
                // gives top 16; without the flag the top is 0.
                rect.top = if (hasFirstBlockSpacing) {
                    firstItemTopSpacing ?: it
                } else {
                    0
                }
                return
            }
            // The last row keeps its top gap and gets lastItemBottomSpacing, or spacing, below it.
            if (position == linearLayoutManager.itemCount - 1) {
                rect.bottom = lastItemBottomSpacing ?: it
            }
        }
    }
}
