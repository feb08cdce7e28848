/*
 * Html.TagHandler that turns each li element into a bullet line. It appends a newline if needed,
 * then a tab, a bullet and two spaces.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public final class ListItemTagHandler implements Html.TagHandler {

    /**
     * Toggles on each li callback instead of reading the opening flag. The first call of a pair
     * adds the bullet and the second only resets the flag, so opening and closing tags must
     * alternate.
     */
    private boolean firstItem = true;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The comparison is case-sensitive, so "LI" is not handled.
        if (kotlin.text.StringsKt.equals(tag, "li", false)) {
            // Empty output yields 0, which is not '\n'. So a list at the very start still gets a
            // leading newline, while output ending in "\n" gets just "\t•  ".
            char last = output.length() > 0 ? output.charAt(output.length() - 1) : 0;
            if (firstItem) {
                if (last == '\n') {
                    output.append("\t•  ");
                } else {
                    output.append("\n\t•  ");
                }
                firstItem = false;
                return;
            }
            firstItem = true;
        }
    }
}
