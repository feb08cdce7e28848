/*
 * Draws a divider drawable under items of one view type in a RecyclerView, but only between two
 * adjacent items of that type. onDraw walks the attached children and maps each one to its adapter
 * position. It then places the divider just below the child's bottom margin, inset on each side by
 * padding converted from dp.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.floatDpToPx

class ItemDividerDecoration(
    context: Context,
    @DrawableRes drawableId: Int = R.drawable.ll_home_divider,
    private val startPadding: Float = 0f,
    private val endPadding: Float = 0f,
    private val viewType: Int,
    private val showDivider: () -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * requireNotNull throws IllegalArgumentException at construction if the drawable id resolves
     * to nothing.
     */
    private val divider: Drawable = requireNotNull(ContextCompat.getDrawable(context, drawableId))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.getAdapter()
        if (adapter == null) return
        val start = floatDpToPx(startPadding)
        // end is counted back from the parent's right edge. For example, a width of 1080 px and an
        // end padding that converts to 48 px stop the divider at 1032.
        val end = parent.getWidth() - floatDpToPx(endPadding)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            // Children being removed, or not yet bound, report NO_POSITION and get no divider.
            if (position == RecyclerView.NO_POSITION) continue

            // A divider goes only between two consecutive items of viewType. For example, types A,
            // A, B with viewType A give one divider, under position 0.
            if (adapter.getItemViewType(position) == viewType && position + 1 < adapter.itemCount && adapter.getItemViewType(position + 1) == viewType) {
                if (!showDivider() || !isLastOfType(adapter, position, viewType)) {
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val dividerTop = view.bottom + layoutParams.bottomMargin
                    val dividerBottom = dividerTop + divider.intrinsicHeight
                    divider.setBounds(start, dividerTop, end, dividerBottom)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * Scans every later position, so its cost grows with the number of items after position.
     */
    private fun isLastOfType(adapter: RecyclerView.Adapter<*>, position: Int, type: Int): Boolean {
        return (position + 1 until adapter.itemCount).none { adapter.getItemViewType(it) == type }
    }

}
