package ru.cynetro.vseinstrumenti.ui.base

/**
 * Upper limits for the counter: the largest two-, three- or four-digit number, read through value.
 */
enum class MaxCount(val value: Int) {

    DIGITS_2(99),
    DIGITS_3(999),
    DIGITS_4(9999)
}
