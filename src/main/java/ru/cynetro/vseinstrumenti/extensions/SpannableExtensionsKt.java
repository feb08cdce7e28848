/*
 * Helpers for Android spannable text. They append text with a span over exactly the appended
 * range, fall back when a builder is null or empty, and convert a Spanned into a Compose
 * AnnotatedString. The conversion copies the plain text, then maps a few span types to Compose
 * SpanStyles over the same ranges.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import androidx.compose.ui.text.AnnotatedString.Builder;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.SpanStyle;

import androidx.compose.ui.unit.TextUnitKt;
import app.compose.ComposeJava;

public abstract class SpannableExtensionsKt {

    public static final SpannableStringBuilder appendSpan(SpannableStringBuilder receiver,
                                                          CharSequence text,
                                                          Object span,
                                                          int flags) {
        // start is read before appending, so the span covers only the new text; for example,
        // builder "ab" plus "cd" gets the span on 2..4.
        int start = receiver.length();
        receiver.append(text);
        receiver.setSpan(span, start, receiver.length(), flags);
        return receiver;
    }

    /**
     * Bit 4 of mask replaces flags with the default; other mask bits and marker are ignored.
     */
    public static /* synthetic */ SpannableStringBuilder appendSpan(SpannableStringBuilder receiver, CharSequence text, Object span, int flags, int mask, Object marker) {
        if ((mask & 4) != 0) {
            // Text typed at either edge is not covered.
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        return appendSpan(receiver, text, span, flags);
    }

    public static final String toStringOrEmpty(SpannableStringBuilder spannableStringBuilder) {
        // A null builder and an empty one both give the empty string, so callers need no null
        // check.
        return (spannableStringBuilder == null || spannableStringBuilder.length() == 0) ? "" : spannableStringBuilder.toString();
    }

    public static final SpannableStringBuilder firstNonEmpty(SpannableStringBuilder spannableStringBuilder,
                                                             SpannableStringBuilder fallback) {
        // The fallback is returned as is, even if it is null or empty too.
        return (spannableStringBuilder == null || spannableStringBuilder.length() == 0) ? fallback : spannableStringBuilder;
    }

    public static final androidx.compose.ui.text.AnnotatedString buildComposeText(Spanned spanned) {
        Builder spannable = new Builder();
        // Only the characters are copied; all styling comes from the loop below.
        spannable.append(spanned.toString());

        // The range covers the whole text, since the builder now has the same length as spanned.
        Object[] spans = spanned.getSpans(0, spannable.getLength(), Object.class);
        for (Object span : spans) {
            SpanStyle start = null;
            if (span instanceof StyleSpan) {
                // Style 1 is Typeface.BOLD and 2 is Typeface.ITALIC. BOLD_ITALIC (3) and NORMAL
                // (0) match no case and end up with an empty style.
                switch (((StyleSpan) span).getStyle()) {
                    case 1:
                        start = ComposeJava.SpanStyle(FontWeight.Companion.getBold());
                        break;
                    case 2:
                        FontStyle fontStyle = ComposeJava.boxFontStyle(ComposeJava.getItalic(FontStyle.Companion));
                        start = ComposeJava.SpanStyle(fontStyle);
                        break;
                }
            } else if (span instanceof TypefaceSpan) {
                // The span's own family is never read; every TypefaceSpan becomes thin sans-serif.
                GenericFontFamily fontFamily = FontFamily.Companion.getSansSerif();
                FontWeight fontWeight = FontWeight.Companion.getThin();
                start = ComposeJava.SpanStyle(fontWeight, fontFamily);
            } else if (span instanceof AbsoluteSizeSpan) {
                // The span's size value is taken as sp.
                start = ComposeJava.SpanStyle(TextUnitKt.getSp(((AbsoluteSizeSpan) span).getSize()));
            }

            if (start == null) {
                // Any span not matched above still gets an empty style over its range, which shows
                // no visible change.
                start = ComposeJava.SpanStyle();
            }
            // Positions come from the source spanned and line up one to one with the copied text.
            spannable.addStyle(start, spanned.getSpanStart(span), spanned.getSpanEnd(span));
        }

        return spannable.toAnnotatedString();
    }

}
