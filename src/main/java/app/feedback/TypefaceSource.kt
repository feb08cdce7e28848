package app.feedback

import android.graphics.Typeface

/** A text style of the survey theme: its size and its style (Typeface.NORMAL, BOLD, ...). */
class TypefaceSource(val fontScaleSource: FontScaleSource, val style: Int) {
    fun applyScale(typeface: Typeface?): Typeface = Typeface.create(typeface, style)
}
