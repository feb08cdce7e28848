/*
 * Turns a plain string plus a Compose TextStyle, span ranges and placeholder ranges into an
 * Android CharSequence for platform text layout. Emoji processing runs first. Unless a fast path
 * applies, the result is then made Spannable, and line height, indent, span styles, indented span
 * styles and placeholders are attached in that fixed order. The fast path returns the possibly
 * emoji-processed text unchanged when there is nothing to attach.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import app.ui.spans.PlaceholderSpans
import app.ui.spans.SpanExtensions
import app.ui.style.LineHeightStyle
import app.ui.style.TextDecoration
import app.ui.style.TextIndent
import androidx.compose.ui.unit.Density
import app.ui.unit.TextUnits

object StyledText {

    /**
     * A CharacterStyle that leaves the paint untouched, so it only marks a range and changes
     * nothing that is drawn.
     */
    private val noOpSpan = object : CharacterStyle() {
        override fun updateDrawState(textPaint: TextPaint?) {
            // no-op
        }
    }

    fun toCharSequence(
        string: String,
        textSize: Float,
        contextTextStyle: TextStyle,
        spanStyles: List<AnnotatedString.Range<*>>,
        placeholders: List<AnnotatedString.Range<*>>,
        density: Density,
        resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
        emojiCompatEnabled: Boolean,
    ): CharSequence {
        // Emoji processing runs only if it is enabled and EmojiCompat.isConfigured() returns true. Otherwise the
        // string is used as is.
        val emojiCompatProcessed: CharSequence = if (emojiCompatEnabled && androidx.emoji2.text.EmojiCompat.isConfigured()) {
            val paragraphStyle = contextTextStyle.w()?.paragraphStyle
            val emojiSupportMatch = if (paragraphStyle != null) EmojiSupportMatch.d(paragraphStyle.a()) else null
            // replaceStrategy becomes 1 only when the paragraph's EmojiSupportMatch, through j(),
            // passes g() against the value taken from EmojiSupportMatch.b. A missing paragraph
            // style or any other match gives 0.
            val matchValue = EmojiSupportMatch.b.a()
            // replace strategy passed to the emoji processor
            val replaceStrategy = if (emojiSupportMatch == null) {
                0
            } else if (EmojiSupportMatch.g(emojiSupportMatch.j(), matchValue)) {
                1
            } else {
                0
            }
            // The whole string is processed, and Int.MAX_VALUE as the maximum emoji count means no
            // count limit applies.
            androidx.emoji2.text.EmojiCompat.get().process(
                string,
                0,
                string.length,
                Int.MAX_VALUE,
                replaceStrategy,
            )
        } else {
            string
        }

        // Fast path: when there are no span ranges, no placeholders, an indent equal to
        // TextIndent.none(), and a raw type of 0 for the unit from s(), nothing would be attached,
        // so no SpannableString is allocated.
        if (
            spanStyles.isEmpty() &&
            placeholders.isEmpty() &&
            contextTextStyle.D() == TextIndent.none() &&
            TextUnits.rawType(contextTextStyle.s()) == 0L
        ) {
            return emojiCompatProcessed
        }

        // A Spannable returned by EmojiCompat is reused so its emoji spans stay in place; anything
        // else is wrapped in a new SpannableString.
        val spannable = when (emojiCompatProcessed) {
            is Spannable -> emojiCompatProcessed
            else -> SpannableString(emojiCompatProcessed)
        }

        if (contextTextStyle.A() == TextDecoration.underline()) {
            // Only a decoration equal to TextDecoration.underline() adds this marker span, and it
            // covers the original string's length.
            SpanExtensions.setSpan(spannable, noOpSpan, 0, string.length)
        }
        // A TextStyle with no platform paragraph style makes isPlatformTextFlag false, so it
        // always takes the styled branch, using LineHeightStyle.defaultStyle() when t() is null.
        if (isPlatformTextFlag(contextTextStyle) && contextTextStyle.t() == null) {
            SpanExtensions.setLineHeight(spannable, contextTextStyle.s(), textSize, density)
        } else {
            SpanExtensions.setLineHeightWithStyle(
                spannable,
                contextTextStyle.s(),
                textSize,
                density,
                contextTextStyle.t() ?: LineHeightStyle.defaultStyle(),
            )
        }
        // These steps run for every string that misses the fast path, even when spanStyles or
        // placeholders are empty, and each gets the same textSize and density.
        SpanExtensions.setTextIndent(spannable, contextTextStyle.D(), textSize, density)
        SpanExtensions.setSpanStyles(spannable, contextTextStyle, spanStyles, density, resolveTypeface)
        SpanExtensions.setIndentedSpanStyles(spannable, spanStyles, textSize, density, contextTextStyle.D())
        PlaceholderSpans.setPlaceholders(spannable, placeholders, density)

        return spannable
    }

    /**
     * Returns b() of the platform paragraph style found under w().
     */
    fun isPlatformTextFlag(textStyle: TextStyle): Boolean {
        val paragraphStyle = textStyle.w()?.paragraphStyle
        if (paragraphStyle != null) {
            return paragraphStyle.b()
        }
        // no platform paragraph style: false
        return false
    }
}
