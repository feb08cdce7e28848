package ru.cynetro.vseinstrumenti.ui.utils

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.TypefaceSpan

import org.xml.sax.XMLReader

/**
 * Html tags handler class for bold tag in text
 */
class BoldTagHandler: Html.TagHandler {
    private val boldTagName = "myBold"
    /**
     * Searches the spans of class [c] in the given editable from the end.
     * Returns the last one marked with [Spanned.SPAN_MARK_MARK], or null if there is none.
     */
    private fun findLastSpan(e: Editable, c: Class<*>): Any? {
        val spans = e.getSpans(0, e.length, c)
        if (spans.isEmpty()) return null
        for(i in spans.size downTo 1) {
            // Matching on the exact flag skips finished runs, which carry
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            if (e.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK)
                return spans[i - 1]
        }

        return null
    }

    override fun handleTag(open: Boolean, tag: String?, output: Editable, xmlReader: XMLReader) {
        // Only the myBold tag is handled; any other tag passed to this handler is ignored.
        if (tag == boldTagName) {

            val length = output.length
            if (open)
                // A zero-length SPAN_MARK_MARK span keeps its offset when text is inserted there,
                // so it records where the bold run starts.
                output.setSpan(TypefaceSpan("sans-serif-medium"), length, length, Spanned.SPAN_MARK_MARK)
            else {
                val boldSpan = findLastSpan(output, TypefaceSpan::class.java)
                val boldSpanStart = output.getSpanStart(boldSpan)
                output.removeSpan(boldSpan)

                // An empty element leaves no span behind.
                if (boldSpanStart != length)
                    output.setSpan(TypefaceSpan("sans-serif-medium"), boldSpanStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
