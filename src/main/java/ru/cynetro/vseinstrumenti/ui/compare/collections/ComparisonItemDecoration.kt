/*
 * Adds 12dp below each row of a RecyclerView except the last by adapter position.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ComparisonItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            // If the adapter is null, the comparison is false and the row still gets the gap; with
            // 5 items, only position 4 gets 0.
            val isLast = position == parent.adapter?.itemCount?.minus(1)
            outRect.bottom = if (isLast) 0 else 12.dpToPx()
        }
    }
}
