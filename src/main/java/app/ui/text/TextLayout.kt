package app.ui.text

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.font.X_2
import androidx.compose.ui.text.font.i_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.z_2
import androidx.compose.ui.text.q_2
import androidx.compose.ui.text.x_2
import app.ui.layout.TextMetrics
import app.ui.paragraph.ParagraphMeasurements
import app.ui.spans.PaintStyles
import units.Density

/**
 * The text and layout are built once, in init, and stay fixed for this instance. hasPendingFonts
 * tells callers when they are out of date.
 */
class TextLayout(
    private val rawText: String,
    val textStyle: x_2,
    private val annotations: List<b_2.d_2<*>>,
    private val links: List<b_2.d_2<*>>,
    private val fontCache: i_2.b_2,
    private val density: Density,
) : ParagraphMeasurements {

    private var fontFamilyResolver: TypefaceTracker? = null

    val paint = AndroidTextPaint(Paint.ANTI_ALIAS_FLAG, density.density)

    /**
     * Emoji status is captured once at construction. A later load shows up through
     * hasPendingFonts, not through this value.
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

    init {
        // Routes every typeface lookup made while the text is built through resolveTypeface, so
        // unresolved ones get tracked.
        val typefaceFactoryAdapter: (i_2?, z_2, u_2, v_2) -> Typeface = { fontFamily, fontWeight, fontStyle, fontSynthesis ->
            resolveTypeface(
                fontFamily = fontFamily,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontSynthesis = fontSynthesis,
            )
        }
        PaintStyles.configure(paint, textStyle.E())
        val hasSpanStyleAnnotation = annotations.any { it.g() is q_2 }
        val standaloneSpanStyle = PaintStyles.applySpanStyle(
            paint,
            textStyle.N(),
            typefaceFactoryAdapter,
            density,
            hasSpanStyleAnnotation,
        )
        // A leftover style from the paint is placed first, as a range covering 0 to
        // rawText.length, ahead of the given annotations.
        val resolvedAnnotations: List<b_2.d_2<*>> = if (standaloneSpanStyle != null) {
            listOf(
                b_2.d_2(standaloneSpanStyle, 0, rawText.length),
            ) + annotations
        } else {
            annotations
        }
        // paint.textSize is read after configure and applySpanStyle, so it reflects the style.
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
        fontFamily: i_2?,
        fontWeight: z_2,
        fontStyle: u_2,
        fontSynthesis: v_2,
    ): Typeface {
        val holder = fontCache.a(
            fontFamily,
            fontWeight,
            fontStyle.i(),
            fontSynthesis.m(),
        )
        // X_2.b_2 holders return their value directly and are not tracked.
        if (holder is X_2.b_2) {
            return holder.value as Typeface
        }

        // Each tracker keeps the previous one, and hasPendingFonts reads only the newest.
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

    override val minIntrinsicWidth: Float
        get() = layout.minIntrinsicWidth

    override val maxIntrinsicWidth: Float
        get() = layout.maxIntrinsicWidth
}
