/*
 * Styles the text between customStrong tags when markup is parsed with this handler. An opening
 * tag places zero-length typeface and size marks at the current end of the output. The matching
 * closing tag finds the latest marks still flagged SPAN_MARK_MARK, removes them and sets a medium
 * sans-serif typeface and an absolute text size over the text in between.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import org.xml.sax.XMLReader

class CustomStrongTagHandler(private val textSizePx: Int) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable, xmlReader: XMLReader?) {
        if(tag.equals(TAG, ignoreCase = true)) {
            val len: Int = output.length
            if (opening) {
                // A zero-length SPAN_MARK_MARK span stays at its offset when text is inserted
                // there, so it keeps the start of the tagged text while the parser appends after
                // it.
                output.setSpan(TypefaceSpan("sans-serif-medium"), len, len, Spannable.SPAN_MARK_MARK)
                output.setSpan(AbsoluteSizeSpan(textSizePx), len, len, Spannable.SPAN_MARK_MARK)
            } else {
                val s1: TypefaceSpan? = findLastSpan(output, TypefaceSpan::class.java)
                val s2: AbsoluteSizeSpan? = findLastSpan(output, AbsoluteSizeSpan::class.java)
                // The range start is read from the size mark and used for both replacement spans.
                val where = output.getSpanStart(s2)
                output.removeSpan(s1)
                output.removeSpan(s2)
                // A tag that encloses no text has its marks removed and gets no styled span.
                if (where != len) {
                    // EXCLUSIVE_EXCLUSIVE stops text appended after the closing tag from taking on
                    // the style.
                    output.setSpan(TypefaceSpan("sans-serif-medium"), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(AbsoluteSizeSpan(textSizePx), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    // Returns the most recent span of the given kind that was set as an opening mark
    private fun <T> findLastSpan(output: Editable, kind: Class<T>): T? {
        val spans: Array<out T> = output.getSpans(0, output.length, kind)

        if (spans.isEmpty()) {
            return null
        }

        // The loop walks backwards so the most recent mark wins. Spans already converted to
        // EXCLUSIVE_EXCLUSIVE, or set with other flags, fail the flag check and are passed over.
        for (i in spans.size downTo 1) {
            if (output.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                return spans[i - 1]
            }
        }

        return null
    }

    companion object {
        const val TAG = "customStrong"
    }
}
