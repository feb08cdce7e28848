/*
 * Converts between Android CharSequence text and Compose AnnotatedString, carrying span styles
 * across as android.text.Annotation spans. Each span uses the fixed key
 * "androidx.compose.text.SpanStyle", and its value is an encoded SpanStyle. toCharSequence encodes
 * each style range with SpanStyleEncoder, and toAnnotatedString decodes matching annotations with
 * SpanStyleDecoder, so both directions rely on the same key and encoding. The remaining helpers
 * forward to AnnotatedStringSaver.
 */
package app.text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.ui.platform.Y_2
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Null input gives null. Only Annotation spans with the SpanStyle key become styles; other keys
 * and other span types are dropped.
 */
internal fun CharSequence?.toAnnotatedString(): AnnotatedString? {
    if (this == null) {
        return null
    }

    if (this is Spanned) {
        val spans = getSpans(0, length, Annotation::class.java)

        // Creates span styles based on annotation with SpanStyle key. Also make sure
        // the annotation value is properly converted to SpanStyle format.
        val spanStyles = mutableListOf<AnnotatedString.Range<SpanStyle>>().apply {
            for (span in spans) {
                if (span.key == "androidx.compose.text.SpanStyle") {
                    // Inside apply, add targets the list, while getSpanStart and getSpanEnd
                    // resolve to the outer Spanned receiver.
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    val style = SpanStyleDecoder(span.value).decode()
                    add(AnnotatedString.Range(style, start, end))
                }
            }
        }
        return AnnotatedString(text = this.toString(), spanStyles = spanStyles)
    }

    return AnnotatedString(text = this.toString())
}

internal fun AnnotatedString.toCharSequence(): CharSequence {
    val spanStyles = this.spanStyles
    // Text with no span styles is returned as its raw String, with no SpannableString built. Only
    // spanStyles are carried over.
    if (spanStyles.isEmpty()) return this.text

    val spannableString = SpannableString(this.text)
    val encoder = SpanStyleEncoder()
    for (index in spanStyles.indices) {
        val spanStyle = spanStyles[index]
        val style = spanStyle.item
        val start = spanStyle.start
        val end = spanStyle.end
        // The single encoder is reset before each style is appended, so each annotation is built
        // from one range's style.
        encoder.reset()
        encoder.append(style)
        val annotation = Annotation(
            "androidx.compose.text.SpanStyle",
            encoder.build()
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the annotation from growing when text is inserted right
        // at its start or end.
        spannableString.setSpan(annotation, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannableString
}

/**
 * Both functions ignore their argument and return true for every input.
 */
fun allowAll(action: a0_2): Boolean = true

fun allowAny(action: a0_2): Boolean = true

/**
 * Both suspend functions hand the receiver to AnnotatedStringSaver and return whatever it
 * produces, typed as Any?.
 */
internal suspend fun Y_2.awaitTextInput(): Any? = AnnotatedStringSaver.readInput(this)
internal suspend fun Y_2.awaitTextOutput(): Any? = AnnotatedStringSaver.readOutput(this)

internal fun AnnotatedString.toTextInputNode(): Y_2 = AnnotatedStringSaver.toInputNode(this)
