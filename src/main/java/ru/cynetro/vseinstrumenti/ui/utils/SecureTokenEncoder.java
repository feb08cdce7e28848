package ru.cynetro.vseinstrumenti.ui.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Random;

import kotlin.text.Charsets;
import kotlin.ranges.IntRange;

public final class SecureTokenEncoder {
    public static final SecureTokenEncoder INSTANCE = new SecureTokenEncoder();

    private SecureTokenEncoder() {

    }

    /**
     * Appends four random printable characters to the input, Base64-encodes
     * the result and appends the same four characters to the encoded string.
     */
    public final String encodeWithRandomSuffix(String input) {
        Random random = new SecureRandom();
        String str = "";
        // Drives exactly four iterations; the index itself is unused.
        Iterator iterator = (new IntRange(1, 4)).iterator();

        while (iterator.hasNext()) {
            ((kotlin.collections.IntIterator) iterator).nextInt();
            // nextInt(93) yields 0 to 92, so codes run 33 to 125: printable ASCII from '!' to '}',
            // without space or '~'.
            int charcode = random.nextInt(93) + 33;
            char ch = (char) charcode;
            str = "" + str + ch;
        }

        // Base64.DEFAULT wraps long output and ends it with a newline, so the suffix follows a
        // line break.
        return Base64.encodeToString((input + str).getBytes(Charsets.UTF_8), Base64.DEFAULT) + str;
    }
}
