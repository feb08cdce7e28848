/*
 * Arranges children left to right and wraps them onto new rows, capping the number of rows with
 * maxRows. onMeasure measures every child with an AT_MOST width, counts the rows it needs and asks
 * for rows times the tallest child plus the vertical spacing. onLayout then repeats the wrapping
 * with those measured sizes, places each row at a fixed pitch of the tallest child's height and
 * stops placing children once the row limit is reached. The spacing and limit values come from the
 * FlexTagsLayout styleable.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import ru.cynetro.vseinstrumenti.R

class FlexTagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context,
    attrs, defStyleAttr) {
    private val horizontalSpacing: Int
    private val verticalSpacing: Int
    private val minRowWidth: Int
    private val maxRows: Int

    /**
     * Counts children that have a non-zero size from a layout pass, so a child that onLayout never
     * placed and that has width 0 is left out.
     */
    val visibleChildCount: Int
        get() = children.count { it.width > 0 && it.height > 0 }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlexTagsLayout, defStyleAttr, 0)

        // The attributes are read by index, so these indices must follow the order of the
        // FlexTagsLayout styleable declaration. The spacing values and minRowWidth default to 0,
        // and maxRows defaults to Int.MAX_VALUE, meaning no limit.
        horizontalSpacing = a.getDimensionPixelSize(0, 0)
        verticalSpacing = a.getDimensionPixelSize(1, 0)
        minRowWidth = a.getDimensionPixelSize(3, 0)
        maxRows = a.getInteger(2, Int.MAX_VALUE)

        a.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var xPos = 0
        var yPos = 0
        var rows = 0

        // Every row advances by the tallest child's height, matching the height that onMeasure
        // reserved.
        val maxHeight = children.map { it.measuredHeight }.maxOrNull() ?: 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Children measured at zero width are skipped and take no space in the row.
            if (childWidth == 0) continue

            if ((xPos + childWidth) > width) {
                xPos = 0
                yPos += verticalSpacing + maxHeight
                rows++
            }

            // With maxRows 2, the child that would start the third row ends the loop, so it and
            // every later child are not laid out this pass.
            if (rows >= maxRows) break

            child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight)
            xPos += childWidth + horizontalSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        var width = maxWidth
        var rows = 1
        var maxRowHeight = 0
        var rowItemsCount = 0

        for (i in 0 until childCount) {
            // Measuring stops once the row limit is passed, or when the last allowed row has less
            // than minRowWidth left, so the remaining children are not measured again.
            if ((rows > maxRows) || (width < minRowWidth && rows == maxRows)) break

            val child = getChildAt(i)
            // Children on earlier rows may use the whole width, but a child on the last allowed
            // row is held to the space still free, so it can be squeezed.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(if (rows < maxRows) maxWidth else width, MeasureSpec.AT_MOST)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWidthSpec, childHeightSpec)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            rowItemsCount++
            maxRowHeight = maxOf(childHeight, maxRowHeight)
            // width holds the space left in the current row after this child and its trailing gap.
            width -= childWidth + horizontalSpacing

            // With maxWidth 300, spacing 10 and three children of width 120, the space left goes
            // 170, 40, then -90, so the third child opens row 2 with 300-130=170 left. A lone
            // child wider than the row does not wrap.
            if (width < 0 && rows < maxRows && rowItemsCount > 1) {
                width = maxWidth - (childWidth + horizontalSpacing)
                rows++
                rowItemsCount = 1
            }
        }

        // Every row is given the height of the tallest child
        val yPadding = verticalSpacing * (rows - 1)
        val height = resolveSize(maxRowHeight * rows + yPadding, heightMeasureSpec)

        // The view always takes the full width from getDefaultSize, not the width of its widest
        // row.
        setMeasuredDimension(maxWidth, height)
    }
}
