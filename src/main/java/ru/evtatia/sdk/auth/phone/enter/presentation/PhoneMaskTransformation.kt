/*
 * Visual transformation that displays raw phone digits inside a mask behind a fixed prefix,
 * without changing the stored text. Digits fill the mask's placeholder characters in order,
 * literal mask characters are inserted between them, and digits beyond the placeholder count are
 * appended unformatted. PhoneOffsetMapping receives the prefix length, mask and placeholder so
 * cursor positions can follow the inserted characters.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PhoneMaskTransformation(
    private val prefix: String,
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {

    /**
     * Number of placeholders, which is how many digits the mask can format.
     */
    private val maxLength = mask.count { it == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        val letters = if (text.length > maxLength) text.take(maxLength) else text
        // Digits past the mask capacity, kept so they are shown rather than silently dropped.
        val overflowedText = if (text.length > maxLength) text.takeLast(text.length - maxLength) else ""
        val out = buildAnnotatedString {
            append(prefix)

            if (letters.isNotEmpty()) {
                var maskIndex = 0
                var textIndex = 0
                // Example: prefix "+7 ", mask "(###) ###", placeholder '#', input "1234" gives "+7
                // (123) 4"; literals after the last typed digit are not added.
                while (textIndex < letters.length && maskIndex < mask.length) {
                    // copy literal mask characters up to the next placeholder
                    if (mask[maskIndex] != maskChar) {
                        // Jumps past a whole run of literals, such as ") ", to the next
                        // placeholder.
                        val gap = mask.indexOf(maskChar, maskIndex)
                        append(mask.substring(maskIndex, gap))
                        maskIndex = gap
                    }
                    append(letters[textIndex++])
                    maskIndex++
                }

                append(overflowedText)
            }
        }
        return TransformedText(out, PhoneOffsetMapping(prefix.length, mask, maskChar))
    }

    override fun equals(other: Any?) = if (other is PhoneMaskTransformation) (mask == other.mask && maskChar == other.maskChar && prefix == other.prefix) else false

    /**
     * Hashes only the mask, which stays consistent with equals because equal instances always
     * share the same mask.
     */
    override fun hashCode() = mask.hashCode()
}
