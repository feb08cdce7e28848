/*
 * Draws a divider drawable over the bottom of each visible ProductsAdapter row that is a
 * PRODUCTS_BLOCK with enabled explicitly false. It uses onDraw only and adds no offsets, and a
 * null enabled value does not count as false.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ProductsDividerDecoration(context: Context, resId: Int) :
    RecyclerView.ItemDecoration() {

    private var divider: Drawable? = ContextCompat.getDrawable(context, resId)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val adapter = parent.adapter as? ProductsAdapter ?: return

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            val item = adapter.getItem(position)
            if (item?.type != OrderItemType.PRODUCTS_BLOCK) continue
            if (item.enabled != false) continue

            val left = dpToPx(16)
            val right = parent.width - dpToPx(16)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Subtracting the bottom margin starts the line inside the row; a row ending at 300
            // with margin 8 gives top 292.
            val top = view.bottom - params.bottomMargin
            // The line's height is the drawable's intrinsic height, or 0 when no drawable was
            // loaded, in which case nothing is drawn.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.apply {
                setBounds(left, top, right, bottom)
                draw(c)
            }
        }
    }
}
