/*
 * Holds the fractional upper bound, 99.99, returned by CounterView.getMaximumFractional.
 */
package ru.cynetro.vseinstrumenti.ui.base

enum class DoubleMaxCount(val value: Double) {

    DIGITS_2(99.99)
}
