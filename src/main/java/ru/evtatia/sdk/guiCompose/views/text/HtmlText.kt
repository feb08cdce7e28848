/*
 * Renders an HTML string as Compose text whose links respond to taps. The public composable
 * forwards to a private one, which parses the string into an Android Spanned, then copies its bold
 * and link spans into an AnnotatedString and tags each link range with its URL. BasicText writes
 * its latest layout into a remembered state. The tap detector reads that layout to turn the tap
 * position into a character offset, looks up a URL annotation there, and passes the URL to the
 * callback or opens it.
 */
package ru.evtatia.sdk.guiCompose.views.text

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

/**
 * Composable for rendering HTML text that handles clicks on URLs.
 * Bold spans are rendered bold, links are underlined and colored with [YooTheme].
 *
 * @param modifier Modifier for styling the text.
 * @param text HTML text to be displayed.
 * @param style Style of the displayed text.
 * @param maxLines Maximum number of lines, unlimited if null.
 * @param overflow How visual overflow is handled.
 * @param onUrlClick Callback that is called with the clicked URL.
 * If null, the URL is opened with the current [UriHandler].
 */
@Composable
fun ClickableHtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    onUrlClick: ((String) -> Unit)? = null
) {
    // Leaves linkSpanStyle and useThemeColor at their defaults, so links always take the theme
    // tint and no style covers the whole text.
    HtmlText(
        modifier = modifier,
        text = text,
        style = style,
        onUrlClick = onUrlClick,
        maxLines = maxLines,
        overflow = overflow
    )
}

/**
 * @param linkSpanStyle Style applied to the whole text, if not null.
 * @param useThemeColor If true, links are colored with the theme color, otherwise their color is unspecified.
 */
@Composable
private fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onUrlClick: ((String) -> Unit)? = null,
    linkSpanStyle: SpanStyle? = null,
    useThemeColor: Boolean = true,
    maxLines: Int? = null,
    overflow: TextOverflow = TextOverflow.Clip
) {
    val uriHandler = LocalUriHandler.current
    val linkColor = if (useThemeColor) {
        YooTheme.Instance.colors.tint
    } else {
        Color.Unspecified
    }
    // Keyed on text only, so a change in linkColor or linkSpanStyle alone does not rebuild the
    // string.
    val annotatedString = remember(text) {
        val spannedText = text.toSpannedHtml()

        spannedText.toAnnotatedHtml(linkSpanStyle, linkColor)
    }

    // Stays null until the first layout pass, and a tap before that does nothing.
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    // These keys restart the gesture coroutine when the string, callback or handler change, so the
    // tap code does not keep old values.
    val textModifier = modifier.pointerInput(annotatedString, onUrlClick, uriHandler) {
        detectTapGestures { offset ->
            handleUrlClick(layout, annotatedString, onUrlClick, uriHandler, offset)
        }
    }
    // A null maxLines becomes Int.MAX_VALUE, meaning no line limit, and the remembered
    // onTextLayout lambda is the same instance on every recomposition.
    BasicText(
        modifier = textModifier,
        text = annotatedString,
        style = style,
        maxLines = maxLines ?: Int.MAX_VALUE,
        overflow = overflow,
        onTextLayout = remember {
            { layout.setTextLayoutResult(it) }
        }
    )
}

private fun MutableState<TextLayoutResult?>.setTextLayoutResult(value: TextLayoutResult) {
    this.value = value
}

private fun MutableState<TextLayoutResult?>.getTextLayoutResult(): TextLayoutResult? {
    return this.value
}

private const val REGEX_NEW_LINE = "\n"
private const val STRING_HTML_NEW_LINE = "<br>"
private const val STRING_URL = "url"

/**
 * Each raw newline becomes a br tag before parsing, so "a\nb" is shown on two lines instead of
 * having its newline folded into a space.
 */
private fun String.toSpannedHtml(): Spanned =
    Html.fromHtml(
        this.replace(REGEX_NEW_LINE, STRING_HTML_NEW_LINE),
        Html.FROM_HTML_MODE_COMPACT
    )

private fun Spanned.toAnnotatedHtml(
    linkSpanStyle: SpanStyle?,
    colorLink: Color
): AnnotatedString {
    return buildAnnotatedString {
        // Appends the plain text of the Spanned, so the span offsets read below are valid in the
        // builder.
        append(this@toAnnotatedHtml.toString())
        // Inside the builder, this.length is the builder's length, which equals the text just
        // appended.
        linkSpanStyle?.let { addStyle(it, 0, this.length) }
        // Reads every span of any type, but only bold StyleSpans and URLSpans are copied, and all
        // others are dropped.
        getSpans(0, this@toAnnotatedHtml.length, Any::class.java).forEach { span ->
            val start = this@toAnnotatedHtml.getSpanStart(span)
            val end = this@toAnnotatedHtml.getSpanEnd(span)

            when {
                // Matches only a style equal to BOLD, so a BOLD_ITALIC span is not matched.
                span is StyleSpan && span.style == Typeface.BOLD -> {
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start,
                        end
                    )
                }

                span is URLSpan -> {
                    addStyle(
                        SpanStyle(color = colorLink, textDecoration = TextDecoration.Underline),
                        start,
                        end
                    )
                    // The tag must equal the one handleUrlClick queries, and the annotation holds
                    // the raw href.
                    addStringAnnotation(
                        tag = STRING_URL,
                        annotation = span.url,
                        start = start,
                        end = end
                    )
                }
            }
        }
    }
}

private fun handleUrlClick(
    layout: MutableState<TextLayoutResult?>,
    annotatedString: AnnotatedString,
    onUrlClick: ((String) -> Unit)?,
    uriHandler: UriHandler,
    offset: Offset
) {
    // Querying the range start to end at one offset returns the annotations that cover that
    // character, and the first one is used. When onUrlClick is present, invoke returns Unit, which
    // is not null, so the elvis branch runs only when the callback is null.
    layout.getTextLayoutResult()
        ?.let { layoutResult ->
            layoutResult.getOffsetForPosition(offset).let { offsetPosition ->
                annotatedString.getStringAnnotations(
                    tag = STRING_URL,
                    start = offsetPosition,
                    end = offsetPosition
                )
                    .firstOrNull()
                    ?.let { annotation ->
                        onUrlClick?.invoke(annotation.item)
                            ?: uriHandler.openUri(annotation.item)
                    }
            }
        }
}
