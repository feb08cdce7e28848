/*
 * Builds a label-then-number string where label and number get separate text colours, both taken
 * from colour resources.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

public abstract class ProductTextUtils {
    public static final SpannableString buildTwoColorLabel(Context context, int labelRes, int value, int labelColorRes, int valueColorRes) {
        int labelColor = ContextCompat.getColor(context, labelColorRes);
        int valueColor = ContextCompat.getColor(context, valueColorRes);
        String label = context.getString(labelRes);
        // Two spaces separate label and value. The value span starts at label.length()+1, so it
        // also covers the second space. For example, label "Qty" and value 5 give "Qty  5",
        // coloured over [0,3) and [4,6).
        String text = label + "  " + value;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(labelColor), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(valueColor), label.length() + 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
