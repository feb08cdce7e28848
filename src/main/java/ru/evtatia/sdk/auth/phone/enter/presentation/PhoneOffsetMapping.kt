package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.input.OffsetMapping

/**
 * The cursor mapping of [PhoneMaskTransformation]: the typed digits stand at the [maskChar]
 * places of [mask] after a prefix of [prefixLength] characters; digits past the mask follow it.
 */
internal class PhoneOffsetMapping(
    private val prefixLength: Int,
    private val mask: String,
    private val maskChar: Char
) : OffsetMapping {

    private val places = mask.indices.filter { mask[it] == maskChar }
    private val maskedLength = (places.lastOrNull() ?: -1) + 1

    override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0) return prefixLength
        val masked = minOf(offset, places.size)
        val inMask = if (masked == 0) 0 else places[masked - 1] + 1
        return prefixLength + inMask + (offset - masked)
    }

    override fun transformedToOriginal(offset: Int): Int {
        val inText = offset - prefixLength
        if (inText <= 0) return 0
        if (inText > maskedLength) return places.size + (inText - maskedLength)
        return places.count { it < inText }
    }
}
