/*
 * Converts a Compose AnnotatedString into an Android SpannableString, setting every span
 * SPAN_EXCLUSIVE_EXCLUSIVE so that text inserted at a range edge does not extend it.
 * buildSpannableString walks four kinds of ranges in order: span styles through applyStyleSpans,
 * TTS annotations, URL annotations, and link annotations through the supplied SpanFactory.
 * applyStyleSpans maps one SpanStyle field at a time onto platform spans over the same start and
 * end.
 */
package app.ui.text

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.VerbatimTtsAnnotation
import app.ui.spans.AnnotationSpanConverter
import app.ui.spans.SpanExtensions
import app.ui.style.TextDecoration
import androidx.compose.ui.unit.Density

object TextSpanBuilder {

    /**
     * Most fields add a span only when they are non-null, but color, font size, locale list and
     * background are always handed to SpanExtensions, which decides what to attach.
     */
    private fun applyStyleSpans(
        spannableString: SpannableString,
        spanStyle: SpanStyle,
        start: Int,
        end: Int,
        density: Density,
        fontCache: FontFamily.Resolver,
    ) {
        SpanExtensions.setColor(spannableString, spanStyle.g(), start, end)
        SpanExtensions.setFontSize(spannableString, spanStyle.k(), density, start, end)

        // If only one of weight and style is set, the other takes its default from
        // FontWeight.b.e() or FontStyle.b.b(), so a single StyleSpan carries both.
        if (spanStyle.n() != null || spanStyle.l() != null) {
            val fontWeight = spanStyle.n() ?: FontWeight.b.e()
            val fontStyle = spanStyle.l()?.i() ?: androidx.compose.ui.text.font.FontStyle.b.b()
            val typefaceStyle = androidx.compose.ui.text.font.AndroidFontUtils_androidKt.c(fontWeight, fontStyle)
            spannableString.setSpan(StyleSpan(typefaceStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (spanStyle.i() != null) {
            // A GenericFontFamily family maps straight to a TypefaceSpan. Any other family is resolved through
            // fontCache only on API 28 (P) and above; below that it gets no span.
            if (spanStyle.i() is GenericFontFamily) {
                spannableString.setSpan(
                    TypefaceSpan((spanStyle.i() as GenericFontFamily).m()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Font synthesis falls back to FontSynthesis.b.a() when the style has none, and
                // the resolved value is cast directly to Typeface.
                val fontSynthesis = spanStyle.m()
                val platformFont = FontFamily.Resolver.b(
                    fontCache,
                    spanStyle.i(),
                    null,
                    0,
                    fontSynthesis?.m() ?: androidx.compose.ui.text.font.FontSynthesis.b.a(),
                    6,
                    null,
                ).value as Typeface
                spannableString.setSpan(
                    TypefaceSpanFactory.createTypefaceSpan(platformFont),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        // Underline and line-through are checked separately, so a decoration containing both adds
        // both spans over the same range.
        val textDecoration = spanStyle.s()
        if (textDecoration != null) {
            if (textDecoration.contains(TextDecoration.underline())) {
                spannableString.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            if (spanStyle.s()!!.contains(TextDecoration.lineThrough())) {
                spannableString.setSpan(
                    StrikethroughSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        // ScaleXSpan uses b() of the transform as its horizontal scale factor.
        val geometricTransform = spanStyle.u()
        if (geometricTransform != null) {
            spannableString.setSpan(
                ScaleXSpan(geometricTransform.b()),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        SpanExtensions.setLocaleList(spannableString, spanStyle.p(), start, end)
        SpanExtensions.setBackground(spannableString, spanStyle.d(), start, end)
    }

    /**
     * The result's text is annotatedString.j(), and every range keeps its start and end from the
     * source, so all spans index into that text.
     */
    fun buildSpannableString(
        annotatedString: AnnotatedString,
        density: Density,
        fontCache: FontFamily.Resolver,
        spanFactory: SpanFactory,
    ): SpannableString {
        val spannableString = SpannableString(annotatedString.j())

        annotatedString.h()?.let { spanStyles ->
            spanStyles.forEach { range ->
                // each style is applied as a copy that has one of its fields set to null
                applyStyleSpans(
                    spannableString = spannableString,
                    spanStyle = SpanStyle.b(
                        range.a() as SpanStyle, 0L, 0L, null, null, null, null, null, 0L, null, null, null,
                        0L, null, null, null, null, 65503, null,
                    ),
                    start = range.b(),
                    end = range.c(),
                    density = density,
                    fontCache = fontCache,
                )
            }
        }

        // Annotations are queried from 0 to the full length, so every range of each kind is
        // included, whatever its position.
        annotatedString.k(0, annotatedString.length).forEach { range ->
            spannableString.setSpan(
                AnnotationSpanConverter.toSpan(range.a() as VerbatimTtsAnnotation),
                range.b(),
                range.c(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // URL annotations are turned into spans by the caller's spanFactory, so the span classes
        // used and any tap handling are decided there.
        annotatedString.l(0, annotatedString.length).forEach { range ->
            spannableString.setSpan(
                spanFactory.toUrlSpan(range.a() as androidx.compose.ui.text.UrlAnnotation),
                range.b(),
                range.c(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // A range whose h() equals f() adds no span at all.
        annotatedString.e(0, annotatedString.length).forEach { range ->
            if (range.h() != range.f()) {
                // Only an LinkAnnotation.Url whose a() is null becomes a URL span. Every other range becomes
                // a clickable span.
                val span = if (range.g() is LinkAnnotation.Url && (range.g() as LinkAnnotation.Url).a() == null) {
                    spanFactory.toLinkUrlSpan(copyLinkAnnotation(range))
                } else {
                    spanFactory.toClickableSpan(range)
                }
                spannableString.setSpan(
                    span,
                    range.h(),
                    range.f(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        return spannableString
    }

    /**
     * Rebuilds the range with the same bounds but typed as LinkAnnotation.Url; the cast throws for
     * any other item, which is why its only caller checks the type first.
     */
    private fun copyLinkAnnotation(range: AnnotatedString.Range<*>): AnnotatedString.Range<LinkAnnotation.Url> {
        val originalLink = range.g() as LinkAnnotation.Url
        return AnnotatedString.Range(
            originalLink,
            range.h(),
            range.f(),
        )
    }
}
