/*
 * Styles the custom header tags myH1, myH2 and myH3 while Html builds a Spanned, by acting as its
 * Html.TagHandler. An opening tag drops zero-length marker spans at the current end of the text.
 * The matching closing tag finds those markers, removes them and applies a medium typeface, plus a
 * size scale for H1 and H2, over the text written in between.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import org.xml.sax.XMLReader

class HeaderTagHandler : Html.TagHandler {
    /**
     * type is the tag name matched in handleTag; a textScale of 1f means no RelativeSizeSpan is
     * added.
     */
    enum class TagType(val type: String, val textScale: Float = 1f) {
        H1("myH1", 1.42f),
        H2("myH2", 1.14f),
        H3("myH3")
        ;
    }

    /**
     * Returns the last span of the class that still has SPAN_MARK_MARK flags, searching from the
     * end of the array, so only pending markers match; finished headers use
     * SPAN_EXCLUSIVE_EXCLUSIVE and are skipped.
     */
    private fun findSpan(editable: Editable, spanClass: Class<*>): Any? {
        val spans = editable.getSpans(0, editable.length, spanClass)

        if (spans.isEmpty()) return null

        for (i in spans.indices.reversed()) {
            if (editable.getSpanFlags(spans[i]) == Spannable.SPAN_MARK_MARK) {
                return spans[i]
            }
        }

        return null
    }

    private fun applyHeaderStyle(type: TagType, isOpening: Boolean, editable: Editable) {
        val totalLength = editable.length

        if (isOpening) {
            // With SPAN_MARK_MARK, text inserted at this point goes after the zero-length marker,
            // so its start stays on the header's first character.
            editable.setSpan(TypefaceSpan("sans-serif-medium"), totalLength, totalLength, Spannable.SPAN_MARK_MARK)

            if (type.textScale != 1f) {
                editable.setSpan(RelativeSizeSpan(type.textScale), totalLength, totalLength, Spannable.SPAN_MARK_MARK)
            }

            // H2 and H3 that do not open the text get a line break first; because the markers were
            // set before it, the newline falls inside the styled range.
            if (type != TagType.H1 && totalLength != 0)
                editable.insert(totalLength, "\n")

        } else {
            val relativeSpan = findSpan(editable, RelativeSizeSpan::class.java)
            val typefaceSpan = findSpan(editable, TypefaceSpan::class.java)
            // The header's start comes from the size marker when there is one, otherwise from the
            // typeface marker.
            val spanStart = editable.getSpanStart(relativeSpan ?: typefaceSpan)

            editable.removeSpan(relativeSpan)
            editable.removeSpan(typefaceSpan)

            // A header with no text between its tags gets no style.
            if (spanStart != totalLength) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added after the closing tag from taking on
                // the header style.
                editable.setSpan(TypefaceSpan("sans-serif-medium"), spanStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                if (type.textScale != 1f) {
                    editable.setSpan(RelativeSizeSpan(type.textScale), spanStart, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Tags other than the three header names are left untouched, and reader is not used.
     */
    override fun handleTag(opening: Boolean, tag: String, editable: Editable, reader: XMLReader) {
        when (tag) {
            TagType.H1.type -> applyHeaderStyle(TagType.H1, opening, editable)
            TagType.H2.type -> applyHeaderStyle(TagType.H2, opening, editable)
            TagType.H3.type -> applyHeaderStyle(TagType.H3, opening, editable)
        }
    }
}
