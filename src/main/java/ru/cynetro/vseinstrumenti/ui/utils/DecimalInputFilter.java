/*
 * InputFilter that allows an edit only when the field's current text matches a pattern built from
 * two digit counts.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    private Pattern pattern;

    public DecimalInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        // For example, counts 5 and 3 give "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?". Each count must
        // be at least 1, since 0 produces a range like {0,-1}, which Pattern.compile rejects.
        pattern = Pattern.compile(
                "[0-9]{0," + (digitsBeforeDecimal - 1) +"}+((\\.[0-9]{0," + (digitsAfterDecimal - 1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The pattern is matched against dest, the text before this edit, not against source.
        // Returning null applies the edit as typed, and returning "" drops the inserted
        // characters.
        Matcher matcher = pattern.matcher(dest);
        if (!matcher.matches())
            return "";
        return null;

    }


}
