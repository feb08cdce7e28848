/*
 * Draws one rounded box per expected digit over a numeric EditText, and prints each entered
 * character centred in its box in place of the normal text. The constructor reads sizes and
 * colours from XML, falls back to resources, and caps input length at the box count. onTextChanged
 * caches the shown string and clears the error flag, and onDraw passes that cache to drawPins.
 * Selection and focus callbacks hold the cursor at the end, and showError swaps the outline colour
 * until the next edit.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import ru.cynetro.vseinstrumenti.R

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.PinCodeEditTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Style
    private val pinCount: Int
    private val pinWidth: Int
    private val pinHeight: Int
    private val pinRadius: Int
    private val pinSpacing: Int
    private val pinInset: Int
    private val fillColor: Int
    private val strokeColor: Int
    private val errorColor: Int

    // Paint
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val errorPaint: Paint

    // Data
    private var text: String? = null
    private var showError: Boolean = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // The style arguments are 0 here, so values come only from the XML attributes and the
        // theme, and each missing one falls back to the default beside it.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PinCodeView, 0, 0)
        try {
            pinCount = attributes.getInteger(R.styleable.PinCodeView_pinCount, 4)
            pinWidth = attributes.getDimensionPixelSize(
                R.styleable.PinCodeView_pinWidth,
                attributes.resources.getDimensionPixelSize(R.dimen.pinWidth)
            )
            pinHeight = attributes.getDimensionPixelSize(
                R.styleable.PinCodeView_pinHeight,
                attributes.resources.getDimensionPixelSize(R.dimen.pinHeight)
            )
            pinRadius = attributes.getDimensionPixelSize(
                R.styleable.PinCodeView_pinRadius,
                attributes.resources.getDimensionPixelSize(R.dimen.pinRadius)
            )
            pinSpacing = attributes.getDimensionPixelSize(
                R.styleable.PinCodeView_pinSpacing,
                attributes.resources.getDimensionPixelSize(R.dimen.pinSpacing)
            )
            pinInset = attributes.getDimensionPixelSize(
                R.styleable.PinCodeView_pinInset,
                attributes.resources.getDimensionPixelSize(R.dimen.pinInset)
            )
            fillColor = attributes.getColor(
                R.styleable.PinCodeView_pinFillColor,
                ResourcesCompat.getColor(attributes.resources, R.color.pin, null)
            )
            strokeColor = attributes.getColor(
                R.styleable.PinCodeView_pinStrokeColor,
                ResourcesCompat.getColor(attributes.resources, R.color.sp_dark, null)
            )
            errorColor = attributes.getColor(
                R.styleable.PinCodeView_errorStrokeColor,
                ResourcesCompat.getColor(attributes.resources, R.color.red, null)
            )

            fillPaint = Paint(Paint(Paint.ANTI_ALIAS_FLAG)).apply {
                style = Paint.Style.FILL
                color = fillColor
            }
            strokePaint = Paint(Paint(Paint.ANTI_ALIAS_FLAG)).apply {
                style = Paint.Style.STROKE
                color = strokeColor
            }
            errorPaint = Paint(Paint(Paint.ANTI_ALIAS_FLAG)).apply {
                style = Paint.Style.STROKE
                color = errorColor
            }
        } finally {
            attributes.recycle()
        }

        // A negative pinCount leaves input unlimited and draws no boxes, since repeat then makes
        // no passes. Otherwise typing stops at pinCount characters, so every character has a box.
        filters =
            if (pinCount >= 0) arrayOf<InputFilter>(InputFilter.LengthFilter(pinCount)) else emptyArray()
    }

    /**
     * Draws pins on the canvas
     */
    private fun drawPins(canvas: Canvas) {
        // Each box is centred in an equal share of the clip width. Example: a clip 400 wide with 4
        // pins, pinWidth 60 and pinInset 4 gives cellWidth 100, so box 1 runs from 124
        // (100+50-30+4) to 176 (100+50+30-4).
        repeat(pinCount) { index ->
            val content: String? = text?.getOrNull(index)?.toString()

            val rect = Rect()
            canvas.getClipBounds(rect)
            val cHeight = rect.height()
            val cWidth = rect.width()

            val cellWidth = cWidth / pinCount
            val left = cellWidth * index + (cellWidth / 2f) - (pinWidth / 2)

            // Set coordinates
            val top = (cHeight / 2) - (pinHeight / 2)
            val right = cellWidth * index + (cellWidth / 2f) + (pinWidth / 2) - pinInset
            val bottom = (cHeight / 2) + (pinHeight / 2)
            // Draws the fill first, then the outline over it on the same bounds.
            canvas.drawRoundRect(left + pinInset, top.toFloat(),
                right, bottom.toFloat(),
                pinRadius.toFloat(), pinRadius.toFloat(), fillPaint)
            canvas.drawRoundRect(left + pinInset, top.toFloat(), right, bottom.toFloat(), pinRadius.toFloat(), pinRadius.toFloat(),
                if (showError) errorPaint else strokePaint)

            if (content != null) {
                // Draw the text centered in the pin
                val textWidth = Rect()
                // The bounds of the one character give its offset from the drawing origin, and
                // subtracting bounds.left and bounds.bottom puts the glyph's visible shape at the
                // cell centre.
                paint.getTextBounds(content, 0, 1, textWidth)

                val textX = cellWidth * index + (cellWidth / 2f) - textWidth.width() / 2f - textWidth.left
                val textY = (cHeight / 2f) + (textWidth.height() / 2f) - textWidth.bottom

                // Uses the view's own text paint, so font and size follow the EditText style.
                paint.color = currentTextColor
                canvas.drawText(content, textX, textY, paint)
            }
        }
    }

    /**
     * Set the cursor to last position
     */
    private fun moveCursorToEnd() {
        getText()?.let { setSelection(it.length) }
    }

    /**
     * Shows an error by changing the pin stroke color
     */
    fun showError() {
        showError = true
        invalidate()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) moveCursorToEnd()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Without an exact width the view asks for its boxes plus horizontal padding: 4 pins of 60
        // with 16 padding on each side measure 272.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            val pinWidth = pinCount * pinWidth
            width = paddingStart + pinWidth + paddingEnd
        }

        setMeasuredDimension(
            width,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) (pinHeight + paddingTop + paddingBottom) else height
        )
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val current = getText()
        // Any selection that does not end at the text end is pushed back there, so digits cannot
        // be edited in the middle.
        if (current == null || selEnd != current.length) moveCursorToEnd()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Appending a digit leaves start one below the new length, so the cursor moves. Deleting
        // the last digit makes start equal the new length, which skips the call.
        if (text == null || start != text.length) moveCursorToEnd()
        showError = false
        // With a transformation such as a password mask, the boxes show the transformed characters
        // rather than the digits.
        this.text = (if (transformationMethod != null) transformationMethod.getTransformation(text, this) else text).toString()
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the base text and cursor are not drawn, and the boxes are
        // the whole visual.
        with(canvas) {
            save()
            drawPins(canvas)
            restore()
        }
    }
}
