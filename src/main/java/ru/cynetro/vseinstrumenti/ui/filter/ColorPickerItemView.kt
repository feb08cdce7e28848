/*
 * Draws one color choice as a filled circle centred in an itemSize square, with a half-alpha
 * crossed-out circle when blocked and an outer ring when selected. The setters only store flags,
 * colors and sizes, and onDraw reads them on every pass. Only setItemBlocked and setItemSelected
 * call invalidate, so a color, size or design change shows on screen at the next redraw from one
 * of those calls or from the system. Call setIsNewDesign before drawing, because it changes the
 * stroke paints that the blocked and selection drawing use.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.doubleDpToPx
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.floatDpToPx
import ru.cynetro.vseinstrumenti.extensions.withAlpha
import kotlin.math.cos
import kotlin.math.sin

class ColorPickerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var selected = false
    private var blocked = false
    private var newDesign = false

    /**
     * Both values are in pixels. The circle is drawn around the centre (itemSize / 2, itemSize /
     * 2).
     */
    private var itemSize: Float = dpToPx(40).toFloat()
    private var colorCircleRadius: Float = dpToPx(16).toFloat()

    private val itemPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Holds the item color at half alpha, set by setItemColor. The blocked circle is drawn with
     * this paint.
     */
    private val translucentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.selectionBorderColor)
        style = Paint.Style.STROKE
        strokeWidth = floatDpToPx(1.5f).toFloat()
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorWhiteFa)
        style = Paint.Style.STROKE
        strokeWidth = floatDpToPx(1f).toFloat()
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorBlack7A)
        style = Paint.Style.STROKE
        strokeWidth = floatDpToPx(1.5f).toFloat()
    }
    private val newDesignLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorStroke)
        style = Paint.Style.STROKE
        strokeWidth = floatDpToPx(1f).toFloat()
    }
    private val darkLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorBlack00)
        style = Paint.Style.STROKE
        strokeWidth = floatDpToPx(1.5f).toFloat()
    }

    init {
        // The layout size is fixed here from the default 40dp. setItemSize later changes only the
        // drawing values, not these layoutParams.
        layoutParams = LayoutParams(itemSize.toInt(), itemSize.toInt())
        // ViewGroups skip onDraw by default, so without this call none of the circles would be
        // drawn.
        setWillNotDraw(false)
    }

    /**
     * Both arguments are in dp. Nothing is redrawn until the next invalidate.
     */
    fun setItemSize(newItemSize: Int, newItemColorCircleRadius: Int) {
        itemSize = dpToPx(newItemSize).toFloat()
        colorCircleRadius = dpToPx(newItemColorCircleRadius).toFloat()
    }

    /**
     * The order matters: the selection ring is drawn last, so it sits on top of the normal or
     * blocked circle.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (blocked) {
            drawBlockedItem(canvas)
        } else {
            drawItem(canvas)
        }
        if (selected) {
            drawSelection(canvas)
        }
    }

    // Blocked item: translucent circle crossed out by a diagonal line (two crossing lines in the new design)
    private fun drawBlockedItem(canvas: Canvas) {
        canvas.drawCircle(itemSize / 2, itemSize / 2, colorCircleRadius, translucentPaint)

        // translucentPaint holds the color after withAlpha(.5f), so the color is passed through
        // withAlpha(1F) before the white check. A white item still gets its border while blocked.
        if (translucentPaint.color.withAlpha(1F) == Color.WHITE) {
            drawBorder(canvas)
        }

        // At 5π/4 both cos and sin equal about -0.707. With a 16dp radius that gives an offset of
        // about -11.3dp on each axis, which is the top-left point on the canvas (y grows
        // downward). Negating the offset gives the bottom-right point, so the line crosses the
        // centre.
        val stopX = colorCircleRadius * cos(5 * Math.PI / 4).toFloat()
        val stopY = colorCircleRadius * sin(5 * Math.PI / 4).toFloat()
        canvas.drawLine(itemSize / 2 + stopX, itemSize / 2 + stopY, itemSize / 2 + stopX * -1, itemSize / 2 + stopY * -1, paintBlockedItemLine)

        if (newDesign) {
            // The 7π/4 point is top-right and the 3π/4 point is bottom-left. Together with the
            // first line this forms an X.
            val startXnew = colorCircleRadius * cos(7 * Math.PI / 4).toFloat()
            val startYnew = colorCircleRadius * sin(7 * Math.PI / 4).toFloat()
            val stopXnew = colorCircleRadius * cos(3 * Math.PI / 4).toFloat()
            val stopYnew = colorCircleRadius * sin(3 * Math.PI / 4).toFloat()
            canvas.drawLine(itemSize / 2 + startXnew, itemSize / 2 + startYnew, itemSize / 2 + stopXnew, itemSize / 2 + stopYnew, paintBlockedItemLine)
        }
    }

    /**
     * Black is checked first, so a black item always uses darkLinePaint, even in the new design.
     * setIsNewDesign narrows that paint to 1dp.
     */
    private val paintBlockedItemLine get() = when {
        translucentPaint.color.withAlpha(1F) == Color.BLACK -> darkLinePaint
        newDesign -> newDesignLinePaint
        else -> linePaint
    }

    private fun drawBorder(canvas: Canvas) {
        canvas.drawCircle(itemSize / 2, itemSize / 2, colorCircleRadius, borderPaint)
    }

    private fun drawItem(canvas: Canvas) {
        canvas.drawCircle(itemSize / 2, itemSize / 2, colorCircleRadius, itemPaint)

        // This is an exact match, so only opaque 0xFFFFFFFF gets the border. Off-white colors
        // don't.
        if (itemPaint.color == Color.WHITE) {
            drawBorder(canvas)
        }
    }

    private fun drawSelection(canvas: Canvas) {
        // The radius is half the item minus the 1dp border stroke. For example, at 40dp that is 20
        // - 1 = 19dp, and the 1.5dp selection stroke then reaches 19.75dp, which keeps the ring
        // inside the view.
        canvas.drawCircle(itemSize / 2, itemSize / 2, itemSize / 2 - borderPaint.strokeWidth, selectionPaint)
    }

    fun setIsNewDesign(isNewDesign: Boolean) {
        newDesign = isNewDesign
        if (isNewDesign) {
            selectionPaint.color = ContextCompat.getColor(context, R.color.colorStroke)
            darkLinePaint.strokeWidth = dpToPx(1).toFloat()
        } else {
            darkLinePaint.strokeWidth = doubleDpToPx(1.5).toFloat()
        }
    }

    fun setItemBlocked(isBlocked: Boolean) {
        blocked = isBlocked
        invalidate()
    }

    /**
     * This sets the opaque paint and the half-alpha paint together, so the blocked and normal
     * drawings always show the same color.
     */
    fun setItemColor(color: Int) {
        itemPaint.color = color
        translucentPaint.color = color.withAlpha(.5f)
    }

    fun setItemSelected(isSelected: Boolean) {
        selected = isSelected
        invalidate()
    }

    companion object
}
