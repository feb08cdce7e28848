/*
 * Inspects and rewrites EditText contents: a length-threshold check, and extraction of the text
 * that runs from the first digit to the following space.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.widget.EditText;

import kotlin.text.StringsKt;

public abstract class EditTextExtKt {
    public static final boolean isShortText(EditText editText) {
        CharSequence text = editText.getText();
        // Missing text counts as length 0, so an empty field is short; "1234" is short and "12345"
        // is not.
        int it = text != null ? text.length() : 0;
        return it <= 4;
    }

    public static final void setNumericPrefixText(EditText editText, String rawString) {
        String numericPrefix = null;
        try {
            int length = rawString.length();
            int i = 0;
            while (i < length && !Character.isDigit(rawString.charAt(i))) {
                i++;
            }
            if (i >= length) {
                i = -1;
            }
            // Text from the first digit up to the next space; fails when either is missing
            numericPrefix = rawString.substring(i, StringsKt.indexOf(rawString, " ", i, false));
        } catch (Exception e) {
        }
        // For "size 42 cm" the prefix is "42"; when extraction throws, the field keeps its current
        // text.
        if (numericPrefix != null) {
            editText.setText(numericPrefix);
        }
    }
}
