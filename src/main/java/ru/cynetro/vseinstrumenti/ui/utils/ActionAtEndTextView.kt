/*
 * Rewraps its text word by word into at most maxLines lines and leaves room at the bottom right
 * for an action label drawn with its own paint. The label reacts to ACTION_DOWN touches near it by
 * running a callback. onMeasure wraps and ellipsizes the caller's text, then writes it back as the
 * view's text. It remembers that written value so later measure passes rewrap the caller's
 * original text, not the already wrapped one. onDraw then positions the label and its touch area
 * from the final size, while init reads the attributes and fixes the label's paint, width and font
 * metrics.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ActionAtEndTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * actionPaint takes this color only in init, and actionTextWidth is measured from the initial
     * action there, so later assignments to either property do not change how the label is drawn.
     */
    var actionColor = defaultEllipsisColor
    var action: String = "Подробнее"
    private var onClickAction: () -> Unit = {}

    private val actionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val actionTextWidth: Float
    private val descent: Float
    private val lineHeight: Float
    private var touchArea = TouchArea()
    /**
     * sourceText is the caller's unwrapped text, and appliedText is what onMeasure last wrote.
     * Comparing the current text with appliedText tells an outside change apart from this view's
     * own write.
     */
    private var sourceText: String = ""
    private var appliedText: String? = null

    private val defaultEllipsis: Char
        get() = '…'

    private val defaultEllipsisColor: Int
        get() = textColors.defaultColor

    fun setClickAction(action: () -> Unit) {
        onClickAction = action
    }

    /**
     * Splits on single spaces and adds words greedily, each with a trailing space, measuring with
     * the text paint. A line that never overflows ends the loop, because all remaining words fit.
     * On the last line, the words after the overflowing one are dropped, and ellipsizing later
     * marks the cut.
     */
    private fun wrapText(text: String, lines: Int, lineWidth: Float, actionWidth: Float): String {
        val words = text.split(" ")
        var currentLineIdx = 0
        var outputText = ""
        for (lineNum in 0 until lines) {
            var currentLineText = ""
            var overflowed = false
            for (i in currentLineIdx until words.size) {
                currentLineText += "${words[i]} "
                val currentLineWidth = paint.measureText(currentLineText)
                if (currentLineWidth > lineWidth) {
                    overflowed = true
                    // The line already exceeds lineWidth here. With a non-negative actionWidth,
                    // only lines before the last are cut back. The last line keeps the overflowing
                    // word so it can be ellipsized later. A single word wider than lineWidth
                    // takes a line of its own.
                    if (i == currentLineIdx && lineNum != lines - 1) {
                        if (i + 1 < words.size) currentLineText += "\n"
                        currentLineIdx = i + 1
                        break
                    }
                    if (currentLineWidth <= lineWidth - actionWidth || lineNum != lines - 1) {
                        // Removes the overflowing word and its space, so with lineWidth 100 and
                        // "aa bb cc" overflowing at "cc", the line becomes "aa bb \n" and "cc"
                        // starts the next line.
                        currentLineText = currentLineText.substring(0, currentLineText.length - words[i].length - 1)
                        currentLineText += "\n"
                    }
                    // the overflowing word starts the next line
                    currentLineIdx = i
                    break
                }
            }
            outputText += currentLineText
            if (!overflowed) {
                return outputText
            }
        }
        return outputText
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The touch area runs from 16dp above the label's line height down to the bottom edge.
        // Horizontally it spans from 32dp left of the label's width to the right edge, which adds
        // 16dp on each side of the label drawn 16dp from the right.
        touchArea.setBounds(height - lineHeight - dpToPx(16), width - actionTextWidth - dpToPx(32), width.toFloat(), height.toFloat())
        canvas.drawText(action, width - actionTextWidth - dpToPx(16), height - descent, actionPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This local width uses the text paint plus a leading space and shadows the field measured
        // in init.
        val actionTextWidth = paint.measureText(" $action")
        val viewMargin: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams

        val availableTextWidth: Float = measuredWidth -
                ((viewMargin?.leftMargin ?: 0) + (viewMargin?.rightMargin ?: 0)).toFloat() -
                (compoundPaddingLeft + compoundPaddingRight).toFloat()
        val currentText = text.toString()
        if (currentText != appliedText) sourceText = currentText
        val wrappedText = wrapText(sourceText, maxLines, availableTextWidth, actionTextWidth)
        val textWidth = paint.measureText(wrappedText)

        // The wrapped text is measured as one run. With textWidth 250 and 100 available, fullLines
        // is 2 and lastLineWidth is 50. Kotlin's % keeps the dividend's sign, which the next step
        // corrects when the signs differ.
        val fullLines = (textWidth / availableTextWidth).toInt()
        var lastLineWidth = textWidth % availableTextWidth
        if (lastLineWidth != 0f && Math.signum(lastLineWidth) != Math.signum(availableTextWidth))
            lastLineWidth += availableTextWidth

        val outputText = if (fullLines >= maxLines - 1) {
            val textLines = wrappedText.split("\n").toMutableList()
            val lastLine = textLines[maxLines - 1]
            val lastLineWidth = paint.measureText(lastLine)

            // The last line is cut to the smaller of its own width and the width left after the
            // label. For example, with 300 available, a 60 wide label and a 280 wide line, it is
            // ellipsized to 240.
            val minWidth = availableTextWidth - actionTextWidth
            val maxWidth = if (minWidth > lastLineWidth) {
                lastLineWidth
            } else {
                minWidth
            }

            textLines[maxLines - 1] = TextUtils.ellipsize(lastLine, paint, maxWidth, ellipsize).toString()
            textLines.joinToString("\n")
        } else {
            // If the label does not fit after the last line, a trailing newline gives it an empty
            // line of its own. For example, a 260 line plus a 60 label exceeds 300.
            if (lastLineWidth + actionTextWidth > availableTextWidth) {
                "$wrappedText\n"
            } else {
                wrappedText
            }
        }
        // Setting text triggers a new layout pass. Recording appliedText first makes that pass
        // reuse sourceText, and the second super.onMeasure measures the rewritten text.
        text = outputText
        appliedText = text.toString()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Every ACTION_DOWN is consumed, even outside the area, so the gesture stays with this view.
     * Other actions return false, and super.onTouchEvent is never called.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                if (touchArea.contains(it.x, it.y)) {
                    onClickAction.invoke()
                }
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * All four bounds are inclusive in contains and are zero until the first onDraw, so touches
     * before then match only the origin.
     */
    inner class TouchArea(private var top: Float = 0f,
                          private var left: Float = 0f,
                          private var right: Float = 0f,
                          private var bottom: Float = 0f) {
        fun contains(x: Float, y: Float) =
                x >= left &&
                        x <= right &&
                        y >= top &&
                        y <= bottom

        fun setBounds(top: Float, left: Float, right: Float, bottom: Float) {
            this.top = top
            this.left = left
            this.right = right
            this.bottom = bottom
        }
    }

    companion object {}

    /**
     * Styleable index 0 supplies the label text, falling back to the default string, and index 1
     * supplies its color. The label's size and metrics come from the current text size, and since
     * ascent is negative, lineHeight is the full glyph height.
     */
    init {
        attrs?.let {
            // attribute indices: 0 = action text, 1 = action color
            context.theme.obtainStyledAttributes(it, R.styleable.ActionAtEndTextView, 0, 0)
                    .apply {
                        actionColor = getColor(1, defaultEllipsisColor)
                        action = getString(0) ?: "Подробнее"
                        recycle()
                    }
        }
        actionPaint.textSize = textSize
        actionPaint.color = actionColor
        actionTextWidth = actionPaint.measureText(action)

        val metrics = actionPaint.fontMetrics
        descent = metrics.descent
        lineHeight = descent - metrics.ascent
    }
}
