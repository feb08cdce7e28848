/*
 * A text view whose text size is fixed at 13 sp.
 */
package ru.evtatia.sdk.gui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** Caption text: 13 sp. */
class TextCaption1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // This runs after the superclass has applied the XML attributes, so it overrides any
        // textSize set there.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    }
}
