/*
 * Builds the styled text and its measurements for one paragraph once, at construction, and exposes
 * intrinsic widths plus a flag telling whether the result is out of date. The init block
 * configures the paint from the style and folds any style the paint did not take into a
 * full-length span. It then passes everything through StyledText.toCharSequence with a typeface
 * callback and measures the result with TextMetrics. Typeface lookups that can change later are
 * recorded in TypefaceTracker objects, which hasPendingFonts checks along with whether emoji
 * support arrived after construction.
 */
package app.ui.text

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import app.ui.layout.TextMetrics
import app.ui.paragraph.ParagraphMeasurements
import app.ui.spans.PaintStyles
import androidx.compose.ui.unit.Density

class TextLayout(
    private val rawText: String,
    val textStyle: TextStyle,
    private val annotations: List<AnnotatedString.Range<*>>,
    private val links: List<AnnotatedString.Range<*>>,
    private val fontCache: FontFamily.Resolver,
    private val density: Density,
) : ParagraphMeasurements {

    /**
     * Head of a chain: each non-immutable typeface lookup creates a new TypefaceTracker, passes it
     * the previous head, and stores it here.
     */
    private var fontFamilyResolver: TypefaceTracker? = null

    val paint = AndroidTextPaint(Paint.ANTI_ALIAS_FLAG, density.density)

    /**
     * Read once at construction; if emoji support is requested but its font is not loaded yet,
     * this stays false, and hasPendingFonts reports true once the font loads.
     */
    private val useEmojiCompat = if (!ParagraphHelpers.isEmojiCompatRequested(textStyle)) {
        false
    } else {
        EmojiCompatStatus.fontLoaded().value
    }

    val maxLines = ParagraphHelpers.resolveMaxLines(
        textStyle.B(),
        textStyle.u(),
    )

    val text: CharSequence

    val layout: TextMetrics

    /**
     * The order matters: the paint is configured by configure and applySpanStyle before
     * paint.textSize is read for toCharSequence, and layout measures the finished text.
     */
    init {
        val typefaceFactoryAdapter: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface = { fontFamily, fontWeight, fontStyle, fontSynthesis ->
            resolveTypeface(
                fontFamily = fontFamily,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontSynthesis = fontSynthesis,
            )
        }
        PaintStyles.configure(paint, textStyle.E())
        val hasSpanStyleAnnotation = annotations.any { it.g() is SpanStyle }
        // applySpanStyle returns a SpanStyle still to be applied as a span, or null, and it is
        // told whether any annotation already carries a SpanStyle.
        val standaloneSpanStyle = PaintStyles.applySpanStyle(
            paint,
            textStyle.N(),
            typefaceFactoryAdapter,
            density,
            hasSpanStyleAnnotation,
        )
        // The leftover style goes first and covers the whole text; for rawText "Hello" the list
        // becomes Range(style, 0, 5) followed by the original annotations.
        val resolvedAnnotations: List<AnnotatedString.Range<*>> = if (standaloneSpanStyle != null) {
            listOf(
                AnnotatedString.Range(standaloneSpanStyle, 0, rawText.length),
            ) + annotations
        } else {
            annotations
        }
        text = StyledText.toCharSequence(
            rawText,
            paint.textSize,
            textStyle,
            resolvedAnnotations,
            links,
            density,
            typefaceFactoryAdapter,
            useEmojiCompat,
        )
        layout = TextMetrics(text, paint, maxLines)
    }

    private fun resolveTypeface(
        fontFamily: FontFamily?,
        fontWeight: FontWeight,
        fontStyle: FontStyle,
        fontSynthesis: FontSynthesis,
    ): Typeface {
        val holder = fontCache.a(
            fontFamily,
            fontWeight,
            fontStyle.i(),
            fontSynthesis.m(),
        )
        // TypefaceResult.Immutable holders return their value directly and are not tracked.
        if (holder is TypefaceResult.Immutable) {
            return holder.value as Typeface
        }

        // A mutable result is wrapped before its typeface is returned, so hasPendingFonts can
        // later see whether it went stale.
        val tracker = TypefaceTracker(holder, fontFamilyResolver)
        fontFamilyResolver = tracker
        return tracker.typeface
    }

    /**
     * True when a resolved typeface went stale, or when emoji support became available after this layout was built.
     */
    override val hasPendingFonts: Boolean
        get() = fontFamilyResolver?.isStale ?: false ||
            (!useEmojiCompat && ParagraphHelpers.isEmojiCompatRequested(textStyle) && EmojiCompatStatus.fontLoaded().value)

    /**
     * Both intrinsic widths are read from the TextMetrics built in init.
     */
    override val minIntrinsicWidth: Float
        get() = layout.minIntrinsicWidth

    override val maxIntrinsicWidth: Float
        get() = layout.maxIntrinsicWidth
}
