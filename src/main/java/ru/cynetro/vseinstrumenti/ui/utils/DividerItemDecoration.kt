/*
 * Paints a divider drawable under visible RecyclerView children in onDraw. Each divider is inset
 * by left and right offsets that go through floatDpToPx. A child is skipped if it has no adapter
 * position, if its view type is excluded, or if it is the first or last adapter item and the
 * matching flag is set. getItemOffsets is not overridden, so no space is reserved and the divider
 * is drawn in whatever space lies at the child's bottom.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.HashSet
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.floatDpToPx

class DividerItemDecoration(
    context: Context,
    drawableRes: Int = R.drawable.divider,
    private val leftOffset: Float = 16F,
    private val rightOffset: Float = 16F,
    private val skipFirst: Boolean = false,
    private val skipLast: Boolean = false,
    private val excludedViewTypes: HashSet<Int> = HashSet()
) : RecyclerView.ItemDecoration() {

    /**
     * The drawable may be null. Every use is null-guarded, so no divider is drawn in that case.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)

            // Children being removed or not yet bound report NO_POSITION, which is negative, and
            // get no divider.
            if (pos < 0) {
                continue
            }

            // The view-type lookup happens only when some types are excluded. With a null adapter
            // the lookup yields null, which is never in the set.
            if (excludedViewTypes.isNotEmpty() && adapter?.getItemViewType(pos) in excludedViewTypes) {
                continue
            }

            if (skipFirst && pos == 0) {
                continue
            }

            // Compares against the adapter's item count, so only the real last item is skipped.
            if (skipLast && pos == (adapter?.itemCount ?: 0) - 1) {
                continue
            }

            val left = leftOffset.floatDpToPx()
            // The right edge is measured back from the parent's full width.
            val right = parent.width - rightOffset.floatDpToPx()

            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider's top sits at the child's bottom minus its bottom margin. Its height is
            // the drawable's intrinsic height, or 0 without a drawable.
            val top = child.bottom - params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }
}
