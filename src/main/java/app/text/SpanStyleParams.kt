/*
 * Gathers text style settings one field at a time through setters, then builds a single Compose
 * SpanStyle from them. Every property is private and mutable. A caller creates the holder, calls
 * whichever setters it needs in any order, and calls toSpanStyle last. A later call to the same
 * setter overwrites the earlier value, and only the values present when toSpanStyle runs reach the
 * style.
 */
package app.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * This is a mutable holder that the setters fill before it becomes a SpanStyle.
 */
internal class SpanStyleParams(
    private var color: Color = Color.Unspecified,
    private var fontSize: TextUnit = TextUnit.Unspecified,
    private var fontWeight: FontWeight? = null,
    private var fontStyle: FontStyle? = null,
    private var fontSynthesis: FontSynthesis? = null,
    private var fontFamily: FontFamily? = null,
    private var fontFeatureSettings: String? = null,
    private var letterSpacing: TextUnit = TextUnit.Unspecified,
    private var baselineShift: BaselineShift? = null,
    private var textGeometricTransform: TextGeometricTransform? = null,
    private var localeList: LocaleList? = null,
    private var background: Color = Color.Unspecified,
    private var textDecoration: TextDecoration? = null,
    private var shadow: Shadow? = null,
) {

    /**
     * The Color and TextUnit setters take non-null values. Passing Color.Unspecified or
     * TextUnit.Unspecified puts the field back to its default.
     */
    fun setBackground(background: Color) {
        this.background = background
    }
    /**
     * The nullable setters accept null, which clears the field back to its default instead of
     * keeping the previous value.
     */
    fun setBaselineShift(baselineShift: BaselineShift?) {
        this.baselineShift = baselineShift
    }
    fun setColor(color: Color) {
        this.color = color
    }
    fun setFontFeatureSettings(fontFeatureSettings: String?) {
        this.fontFeatureSettings = fontFeatureSettings
    }
    /**
     * fontSize and letterSpacing are TextUnit values, so sp or em units pass through unchanged;
     * the holder does no conversion.
     */
    fun setFontSize(fontSize: TextUnit) {
        this.fontSize = fontSize
    }
    fun setFontStyle(fontStyle: FontStyle?) {
        this.fontStyle = fontStyle
    }
    fun setFontSynthesis(fontSynthesis: FontSynthesis?) {
        this.fontSynthesis = fontSynthesis
    }
    fun setFontWeight(fontWeight: FontWeight?) {
        this.fontWeight = fontWeight
    }
    fun setLetterSpacing(letterSpacing: TextUnit) {
        this.letterSpacing = letterSpacing
    }
    fun setShadow(shadow: Shadow?) {
        this.shadow = shadow
    }
    fun setTextDecoration(textDecoration: TextDecoration?) {
        this.textDecoration = textDecoration
    }
    /**
     * Each setter replaces exactly one field. Nothing clears the holder, so a holder reused after
     * toSpanStyle carries its earlier settings into the next style.
     */
    fun setTextGeometricTransform(textGeometricTransform: TextGeometricTransform?) {
        this.textGeometricTransform = textGeometricTransform
    }

    /**
     * fontFamily and localeList have no setter, so they keep
     * their constructor values. Fields never set stay Unspecified or null.
     */
    fun toSpanStyle() = SpanStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        textDecoration = textDecoration,
        shadow = shadow
    )
}
