/*
 * Stand-in for the compose-markdown library (package dev.jeziellago.compose.markdowntext; served only
 * by JitPack, which the build does not use): MarkdownText with the members the app calls. It draws the
 * markdown's text with its [label](url) links as tappable links and **bold** / __bold__ runs in bold;
 * other markdown is shown as written.
 */
package dev.jeziellago.compose.markdowntext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

private val TOKEN = Regex("""\[([^\]]*)]\(([^)]*)\)|\*\*(.+?)\*\*|__(.+?)__""")

/** The markdown as an AnnotatedString: links keep their label and open their url, bold runs are bold. */
fun markdownToAnnotated(markdown: String): AnnotatedString = buildAnnotatedString {
    var last = 0
    TOKEN.findAll(markdown).forEach { match ->
        append(markdown.substring(last, match.range.first))
        val (label, url, bold1, bold2) = match.destructured
        when {
            match.value.startsWith("[") -> withLink(LinkAnnotation.Url(url)) { append(label) }
            else -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold1.ifEmpty { bold2 }) }
        }
        last = match.range.last + 1
    }
    append(markdown.substring(last))
}

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    Text(text = markdownToAnnotated(markdown), modifier = modifier, color = color, style = style)
}

/** The same for Java callers (decompiled Compose code): a null modifier is the default, the colour a packed value. */
@JvmName("markdownText")
@Composable
fun markdownTextOf(markdown: String, modifier: Modifier?, color: Long, style: TextStyle) =
    MarkdownText(markdown, modifier ?: Modifier, Color(color.toULong()), style)
