/*
 * Draws a divider drawable under each visible OrderAdapter row that is a PRODUCTS_BLOCK with both
 * enabled and showArrow set to false. It paints only in onDraw and adds no offsets, so the line
 * falls into whatever space the layout already leaves below the row.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class OrderDividerDecoration(context: Context, resId: Int) :
    RecyclerView.ItemDecoration() {

    private var divider: Drawable? = ContextCompat.getDrawable(context, resId)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val adapter = parent.adapter as? OrderAdapter ?: return

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            val item = adapter.getItem(position)
            if (item?.type != OrderItemType.PRODUCTS_BLOCK) continue
            // Null does not count as false here, so a row is skipped unless both flags are
            // explicitly false.
            if (item.enabled != false || item.showArrow != false) continue

            // The line spans the parent's width inset by dpToPx(16) on each side and starts at the
            // row's bottom edge.
            val left = dpToPx(16)
            val right = parent.width - dpToPx(16)
            val top = view.bottom
            // If the drawable could not be loaded, the height is 0 and nothing is drawn.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.apply {
                setBounds(left, top, right, bottom)
                draw(c)
            }
        }
    }
}
