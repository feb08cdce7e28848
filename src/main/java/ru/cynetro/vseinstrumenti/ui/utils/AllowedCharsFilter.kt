/*
 * Filters typed or pasted text so that only letters, digits and the given extra characters get
 * through. With the default empty list, only letters and digits pass.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.text.InputFilter
import android.text.Spanned

class AllowedCharsFilter(private val allowedChars: List<Char> = emptyList()) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): String? {
        val sb = StringBuilder()
        for (i in start until end) {
            val charAt = source[i]
            if (Character.isLetterOrDigit(charAt) || allowedChars.contains(charAt)) {
                sb.append(charAt)
            }
        }

        // Equal lengths mean nothing was dropped. For example, "a-b" with no extra characters
        // gives "ab", and 2 differs from 3, so "ab" replaces the input.
        if (sb.length == end - start) {
            // If all the characters are fine, return null
            return null
        }

        // Return a new CharSequence of valid characters
        return sb.toString()
    }
}
